/*
 * Robolectric tests for the weight side of the app: splash, profile form, main hub, tracker and
 * the add-weight screen. The screens share state through the default SharedPreferences and the
 * DataBaseHelper database. profile() seeds both, so screens that need a saved profile start as
 * they would after setup. Input is simulated with type and click, and results are read back from
 * toasts, preference values, database rows and the class of the next started Intent.
 */
package com.lordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordevo.Sport.MainSport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Start, profile, hub, weight tracker and adding a weight, each started as the app starts its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightTrackingTest {
    /**
     * Application context, set again before each test; used to build intents, the database helper
     * and date strings.
     */
    private Context ctx;
    /**
     * The default preferences file, which the profile form writes and these tests read and seed.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * Unlike SportTest, no looper idle follows setup here; tests idle where they need time to
     * pass.
     */
    private <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(ctx, screen)).setup().get();
    }

    /**
     * Pops the next started Intent and returns its target class, or null when nothing was started.
     * Each call consumes one start.
     */
    private static Class<?> next(Activity a) {
        Intent it = shadowOf(a).getNextStartedActivity();
        return it == null ? null : classOf(it);
    }

    /**
     * A missing class becomes an AssertionError, so the helper can be used inside assertEquals
     * without a checked exception.
     */
    private static Class<?> classOf(Intent it) {
        try {
            return Class.forName(it.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only sets the field text. The value reaches the app when a later click reads the field.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * The looper is idled after the click so toasts, started screens and posted work are visible
     * to the next assert. The click's return value is not checked.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowMainLooper().idle();
    }

    /**
     * Zero-padded month-day-year in the default locale: 5 January 2024 gives "01-05-2024", the
     * same form the screens show and the rows store.
     */
    private static String day(Calendar c) {
        return new SimpleDateFormat("MM-dd-yyyy").format(c.getTime());
    }

    /** A saved profile: male, 30, metric, 175 cm, goal 70, activity 3, start row 80 kg. */
    private DataBaseHelper profile(String startDate) {
        // Height and weights are stored as "value_unit", so "175_0" is 175 in unit 0 (metric).
        // isload 1 marks the profile as saved. commit writes synchronously, so a screen started
        // next reads these values.
        prefs.edit().putInt(Define_Value.USERDEFAULT_GENGER, 1).putInt(Define_Value.USERDEFAULT_AGE, 30)
                .putInt(Define_Value.USERDEFAULT_UNIT, 0).putString(Define_Value.USERDEFAULT_HEIGHT, "175_0")
                .putString(Define_Value.USERDEFAULT_STARTWEIGHT, "80_0")
                .putString(Define_Value.USERDEFAULT_GOAL_WEIGHT, "70_0")
                .putInt(Define_Value.USERDEFAULT_ACTIVE, 3).putInt("isload", 1).commit();
        // One start row, number "1", dated startDate. The tracker and AddWeight read their start
        // weight and start date from it.
        DataBaseHelper db = new DataBaseHelper(ctx);
        Item_db_weigh item = new Item_db_weigh();
        item.setSTT("1");
        item.setDates(startDate);
        // Unit "0" matches the metric unit in the preferences above.
        item.setWeight("80");
        item.setUnit("0");
        item.setNote("");
        db._insert_weight(item);
        return db;
    }

    @Test
    public void splashOpensMainStartAfterThreeSecondsAndFirstRunGoesToSettings() {
        // Showing the screen already lets some time pass: count from its start.
        long t0 = SystemClock.uptimeMillis();
        Splash splash = start(Splash.class);
        // Idles until 2.9 seconds after t0. The splash must not have moved on yet at that point.
        shadowMainLooper().idleFor(Duration.ofMillis(t0 + 2900 - SystemClock.uptimeMillis()));
        assertNull(next(splash));
        // 200 ms more brings the total to 3.1 seconds, past the splash delay, so MainStart has
        // been started.
        shadowMainLooper().idleFor(Duration.ofMillis(200));
        Intent it = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainStart.class, classOf(it));

        // No profile has been saved in this test, so the hub sends the user straight to the
        // profile form.
        MainStart hub = Robolectric.buildActivity(MainStart.class, it).setup().get();
        assertEquals(SettingApp.class, next(hub));
    }

    @Test
    public void backOnSplashOpensNothingLater() {
        // Back is pressed, then the splash is destroyed before its 3-second delay runs out.
        ActivityController<Splash> c = Robolectric.buildActivity(Splash.class).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // 4 seconds covers the splash delay. No screen may open after the activity is gone.
        shadowMainLooper().idleFor(Duration.ofSeconds(4));
        assertNull(next(c.get()));
    }

    @Test
    public void saveStoresProfileAndOneStartRowThenLoadsItBack() {
        SettingApp form = start(SettingApp.class);
        // Per the asserts below, radioButton2 stores gender 1 and radioButton4 stores activity
        // level 4.
        click(form, R.id.radioButton2);
        click(form, R.id.radioButton4);
        type(form, R.id.editText, "30");
        type(form, R.id.editText2, "80");
        type(form, R.id.editText12, "70");
        type(form, R.id.editText3, "175");
        // Save must store the profile, add exactly one start row dated today, and open MainStart.
        click(form, R.id.button);

        assertEquals(1, prefs.getInt(Define_Value.USERDEFAULT_GENGER, -1));
        assertEquals(30, prefs.getInt(Define_Value.USERDEFAULT_AGE, -1));
        assertEquals(0, prefs.getInt(Define_Value.USERDEFAULT_UNIT, -1));
        assertEquals(4, prefs.getInt(Define_Value.USERDEFAULT_ACTIVE, -1));
        assertEquals("175_0", prefs.getString(Define_Value.USERDEFAULT_HEIGHT, null));
        assertEquals("80_0", prefs.getString(Define_Value.USERDEFAULT_STARTWEIGHT, null));
        assertEquals("70_0", prefs.getString(Define_Value.USERDEFAULT_GOAL_WEIGHT, null));
        assertEquals(1, prefs.getInt("isload", 0));
        // The database is read through a new helper, so the check goes against stored rows rather
        // than the form's state.
        ArrayList<Item_db_weigh> rows = new DataBaseHelper(ctx)._get_listWeight();
        assertEquals(1, rows.size());
        assertEquals("1", rows.get(0).getSTT());
        assertEquals("80", rows.get(0).getWeight());
        assertEquals(day(Calendar.getInstance()), rows.get(0).getDates());
        assertEquals(MainStart.class, next(form));
        // Back on this same form, a second Save adds no row either.
        click(form, R.id.button);
        // Still one row: a repeated Save does not insert another.
        assertEquals(1, new DataBaseHelper(ctx)._get_listWeight().size());

        // The form opened again shows the saved profile; a second save adds no row but moves the
        // start weight, and the unit labels follow the unit.
        form = start(SettingApp.class);
        // The goal field comes back as "70.0" while weight and height come back as whole numbers.
        assertEquals("30", text(form, R.id.editText));
        assertEquals("80", text(form, R.id.editText2));
        assertEquals("70.0", text(form, R.id.editText12));
        assertEquals("175", text(form, R.id.editText3));
        assertEquals(R.id.radioButton2, ((RadioGroup) form.findViewById(R.id.gr_gender)).getCheckedRadioButtonId());
        assertEquals(R.id.radioButton4, ((RadioGroup) form.findViewById(R.id.gr_activity)).getCheckedRadioButtonId());
        // Switching to imperial changes only the unit labels and the stored unit suffix.
        click(form, R.id.wt_rb_imperial);
        assertEquals("lb", text(form, R.id.textView7));
        assertEquals("in", text(form, R.id.textView9));
        type(form, R.id.editText2, "82");
        click(form, R.id.button);
        rows = new DataBaseHelper(ctx)._get_listWeight();
        assertEquals(1, rows.size());
        // The single start row has been updated to 82 instead of a second row being added.
        assertEquals("82", rows.get(0).getWeight());
        assertEquals(1, prefs.getInt(Define_Value.USERDEFAULT_UNIT, -1));
        // Height keeps the number 175 and only the suffix turns to 1; no conversion is expected.
        assertEquals("175_1", prefs.getString(Define_Value.USERDEFAULT_HEIGHT, null));
    }

    @Test
    public void saveShowsTheFirstFailingCheckAndStoresNothing() {
        SettingApp form = start(SettingApp.class);
        // age, weight, goal, height; then the message expected (null: refused without one)
        String[][] cases = {
                {"0", "80", "70", "175", "0 < Age < 150"},
                {"151", "80", "70", "175", "0 < Age < 150"},
                {"30", "0", "70", "175", "Weight > 0"},
                {"30", "80", "", "175", "Goal weight > 0"},
                {"30", "60", "70", "175", "Weight > Goal weight"},
                {"30", "80", "70", "0", "Height > 0"},
                {"30", "80", "70", "170.5", "Height > 0"},
        };
        // The same form is reused for every case. The toast is reset first, so an empty result
        // means no message was shown. All four fields are typed each time, so only the listed
        // value fails. The checks run in the order age, weight, goal, weight versus goal, height:
        // for example, 60 under a goal of 70 fails, and a height of 170.5 also gets the height
        // message.
        for (String[] c : cases) {
            ShadowToast.reset();
            type(form, R.id.editText, c[0]);
            type(form, R.id.editText2, c[1]);
            type(form, R.id.editText12, c[2]);
            type(form, R.id.editText3, c[3]);
            click(form, R.id.button);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // After all refused saves, no preference, row or navigation may exist.
        assertTrue(!prefs.contains(Define_Value.USERDEFAULT_AGE));
        assertEquals(0, new DataBaseHelper(ctx)._get_listWeight().size());
        assertNull(next(form));
    }

    @Test
    public void resetClearsProfileWeightsAndDiariesAndBackNeedsAHeight() {
        String today = day(Calendar.getInstance());
        DataBaseHelper db = profile(today);
        Item_DiaryFood food = new Item_DiaryFood();
        food.setDate(today);
        food.setDescription("Apple");
        food.setAmount("100");
        food.setCalo("52");
        // The same item is put into both the food and the exercise diary for today, so the reset
        // can be checked on each.
        db._InsertFiaryFoodByDate(food);
        db._InsertDiaryExerciseByDate(food);

        SettingApp form = start(SettingApp.class);
        // With a saved profile, back on the form returns to the hub.
        form.onBackPressed();
        assertEquals(MainStart.class, next(form));

        // Reset sets isload and age to 0, height to "0" and activity back to 3. It empties weights
        // and both diaries for today, then reopens the profile form.
        click(form, R.id.button4);
        assertEquals(0, prefs.getInt("isload", -1));
        assertEquals(0, prefs.getInt(Define_Value.USERDEFAULT_AGE, -1));
        assertEquals("0", prefs.getString(Define_Value.USERDEFAULT_HEIGHT, null));
        assertEquals(3, prefs.getInt(Define_Value.USERDEFAULT_ACTIVE, -1));
        assertEquals(0, db._get_listWeight().size());
        assertEquals(0, db._getlist_DiaryFoodByDate(today).size());
        assertEquals(0, db._getlist_ExerciseByDate(today).size());
        assertEquals(SettingApp.class, next(form));

        // After reset the height is "0", so back on a freshly opened form starts no screen.
        form = start(SettingApp.class);
        form.onBackPressed();
        assertNull(next(form));
    }

    @Test
    public void loadingPopupShowsItsSpinner() {
        // The popup is built on a started hub activity. It must already be showing, with its
        // spinner image running a rotation.
        AlertDialog dg = Utils.showpop_up_Load(start(MainStart.class));
        assertTrue(dg.isShowing());
        assertTrue(dg.findViewById(R.id.imageView10).getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void hubOpensTrackerAndWorkouts() {
        // With a saved profile the hub opens nothing by itself, unlike the first-run case.
        profile("01-05-2024");
        MainStart hub = start(MainStart.class);
        assertNull(next(hub));
        click(hub, R.id.wt_btn_tracker);
        assertEquals(MainActivity.class, next(hub));
        click(hub, R.id.wt_btn_workouts);
        assertEquals(MainSport.class, next(hub));
    }

    @Test
    public void trackerShowsNewestWeightBmiAndFourHistoryViews() {
        DataBaseHelper db = new DataBaseHelper(ctx);
        // This row is saved before the profile's start row, yet it is dated later, so the history
        // below is ordered by date, not by insert order.
        db._save_weight_by_date("02-10-2024", "2-10-2024", "78.5", "after");
        profile("01-05-2024");

        MainActivity main = start(MainActivity.class);
        // The current weight is the newest row's weight; start and goal come from the start row
        // and the profile.
        assertEquals("78.5 Kg", text(main, R.id.wt_tv_current));
        assertEquals("80 Kg", text(main, R.id.wt_tv_start));
        assertEquals("70 Kg", text(main, R.id.wt_tv_goal));
        // BMI is 78.5 / 1.75² = 78.5 / 3.0625 ≈ 25.63, shown as "25.6". The start row gives 80 /
        // 3.0625 ≈ 26.12, the "26.1" in the BMI history.
        assertEquals("25.6", text(main, R.id.wt_tv_bmi));
        assertEquals("Overweight", text(main, R.id.wt_tv_bmi_status));

        // Each view: the row of each entry, oldest first: date, figure, note.
        Object[][] views = {
                {R.id.wt_tab_weight, Weight_History_Adapter.class, "80 Kg", "", "78.5 Kg", "after"},
                {R.id.wt_tab_bmi, BMI_History_Adapter.class, "26.1", "Overweight", "25.6", "Overweight"},
                {R.id.wt_tab_fat, Fat_History_Adapter.class, "22.0", "Acceptable", "21.5", "Acceptable"},
                {R.id.wt_tab_diets, Diets_History_Adapter.class, "2211", "80 Kg", "2187", "78.5 Kg"},
        };
        // All four tabs fill this one ListView. Each click swaps its adapter, which is read after
        // the click.
        ListView list = main.findViewById(R.id.wt_listview);
        for (Object[] v : views) {
            click(main, (Integer) v[0]);
            ListAdapter adapter = list.getAdapter();
            assertEquals(v[1], adapter.getClass());
            assertEquals(2, adapter.getCount());
            for (int i = 0; i < 2; i++) {
                View row = adapter.getView(i, null, list);
                // Row 0 is the start row of 01-05-2024 and row 1 the later entry, whichever tab is
                // shown.
                assertEquals(i == 0 ? "01-05-2024" : "02-10-2024", ((TextView) row.findViewById(R.id.textView76)).getText().toString());
                assertEquals(v[2 + 2 * i], ((TextView) row.findViewById(R.id.textView77)).getText().toString());
                assertEquals(v[3 + 2 * i], ((TextView) row.findViewById(R.id.textView78)).getText().toString());
            }
        }
    }

    @Test
    public void trackerEntriesOpenTheirScreensAndBackOpensHub() {
        profile("01-05-2024");
        MainActivity main = start(MainActivity.class);
        // Each button opens its screen. next consumes one Intent per click, so the asserts pair up
        // with the clicks.
        click(main, R.id.wt_btn_add);
        assertEquals(AddWeight.class, next(main));
        click(main, R.id.wt_btn_diary);
        assertEquals(Diary.class, next(main));
        click(main, R.id.wt_btn_tips);
        assertEquals(Tips.class, next(main));
        click(main, R.id.wt_btn_settings);
        assertEquals(SettingApp.class, next(main));
        // Back on the tracker leads to the hub.
        main.onBackPressed();
        assertEquals(MainStart.class, next(main));
    }

    @Test
    public void weightSavedForTodayShowsInHistory() {
        Calendar c = Calendar.getInstance();
        String today = day(c);
        // The start row is dated 30 days back, so today is after the start date and may be saved.
        c.add(Calendar.DAY_OF_MONTH, -30);
        DataBaseHelper db = profile(day(c));

        AddWeight add = start(AddWeight.class);
        // The screen shows the start weight and start date from the start row, with today as the
        // date to save.
        assertEquals("80 Kg", text(add, R.id.textView73));
        assertEquals(day(c), text(add, R.id.textView74));
        assertEquals(today, text(add, R.id.textView71));
        type(add, R.id.editText4, "79");
        type(add, R.id.editText5, "good");
        // A valid save shows "Saved", returns to the tracker and finishes this screen.
        click(add, R.id.button5);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, next(add));
        assertTrue(add.isFinishing());

        ArrayList<Item_db_weigh> rows = db._get_listWeight();
        // Rows come back oldest first, so today's entry is the second row.
        assertEquals(2, rows.size());
        assertEquals(today, rows.get(1).getDates());
        assertEquals("79", rows.get(1).getWeight());
        assertEquals("good", rows.get(1).getNote());
        MainActivity main = start(MainActivity.class);
        // A fresh tracker shows the new row as the current weight.
        assertEquals("79 Kg", text(main, R.id.wt_tv_current));
    }

    @Test
    public void pickedDateLoadsAndUpdatesItsRowAndEarlierDatesOrEmptyWeightAreRefused() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -30);
        DataBaseHelper db = profile(day(c));
        AddWeight add = start(AddWeight.class);

        // An empty, non-numeric or zero weight is refused.
        for (String weight : new String[]{" ", ".", "0"}) {
            ShadowToast.reset();
            type(add, R.id.editText4, weight);
            click(add, R.id.button5);
            assertEquals("Weight > 0", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, db._get_listWeight().size());

        // The picker on the start date loads its entry; Save updates that row.
        pick(add, c);
        // Picking the start date shows it and fills the weight field with that day's stored
        // weight.
        assertEquals(day(c), text(add, R.id.textView71));
        assertEquals("80", text(add, R.id.editText4));
        type(add, R.id.editText4, "81");
        click(add, R.id.button5);
        ArrayList<Item_db_weigh> rows = db._get_listWeight();
        // Saving on a date that already has a row updates that row instead of adding one.
        assertEquals(1, rows.size());
        assertEquals("81", rows.get(0).getWeight());

        // A day before the start is refused.
        c.add(Calendar.DAY_OF_MONTH, -1);
        pick(add, c);
        type(add, R.id.editText4, "75");
        click(add, R.id.button5);
        // One day before the start date is refused with this message, and the row count stays at
        // 1.
        assertEquals("The date cannot be before the start date", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db._get_listWeight().size());
    }

    @Test
    public void cancelledPickerThenSaveSavesTheShownDate() {
        Calendar c = Calendar.getInstance();
        String today = day(c);
        // Last month's day, in the unpadded form that Save passes beside the shown date.
        String monthBack = c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.YEAR);
        // The start date is 70 days back, so the month-back row falls after it.
        c.add(Calendar.DAY_OF_MONTH, -70);
        DataBaseHelper db = profile(day(c));
        // The row stores the same unpadded string in both date arguments.
        db._save_weight_by_date(monthBack, monthBack, "78", "");

        AddWeight add = start(AddWeight.class);
        // Opens the date picker. It is then cancelled, so the shown date stays today.
        click(add, R.id.textView71);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the cancel, Save must write to the shown date (today) and leave the month-back row
        // untouched.
        type(add, R.id.editText4, "77");
        click(add, R.id.button5);
        // Rows are looked up by the exact date strings they were saved with.
        assertEquals("78", db._getWeight_byDate(monthBack).getWeight());
        assertEquals("77", db._getWeight_byDate(today).getWeight());
    }

    private static void pick(AddWeight add, Calendar c) {
        // Clicking the shown date opens the picker dialog, which is then taken as the latest
        // dialog.
        click(add, R.id.textView71);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog uses a 0-based month, the same as Calendar.MONTH, so the fields are
        // passed through unchanged.
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the date set by the OK button has reached the screen before the caller asserts.
        shadowMainLooper().idle();
    }
}
