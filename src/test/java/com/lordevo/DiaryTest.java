/*
 * Drives the diary, add-food, add-exercise and tips activities under Robolectric on the shipped
 * database. Before each test, setUp writes a male, 30-year, 180 cm profile at activity level 3 and
 * stores today's weight of 80 kg. Tests click views, pick dates through the date picker and fill
 * the latest dialog. They compare the screen texts with values read back through DataBaseHelper,
 * and they check navigation by reading the next started activity. ALLOWANCE is the daily figure
 * for this profile: (1780 × 1.55) − 500 = 2259.
 */
package com.lordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The diary of a day, logging food and exercise, and the tips, each started as the app
 * starts it, on the shipped database.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    // Male, 30 years, 180 cm, 80 kg, activity 3: BMR 1780, times 1.55 less 500.
    private static final int ALLOWANCE = 2259;
    private Context ctx;
    private DataBaseHelper db;
    private String today;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // "isload" 1 is the value MainStart takes as a finished first setup.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putInt(Define_Value.USERDEFAULT_GENGER, 1).putInt(Define_Value.USERDEFAULT_AGE, 30)
                .putInt(Define_Value.USERDEFAULT_UNIT, 0).putString(Define_Value.USERDEFAULT_HEIGHT, "180_0")
                .putInt(Define_Value.USERDEFAULT_ACTIVE, 3).putInt("isload", 1).commit();
        db = new DataBaseHelper(ctx);
        // Today's date in MM-dd-yyyy form, e.g. "03-07-2024", the form the diary screens show and
        // save under.
        today = new SimpleDateFormat("MM-dd-yyyy").format(System.currentTimeMillis());
        Item_db_weigh w = new Item_db_weigh();
        w.setSTT("1");
        w.setDates(today);
        w.setWeight("80");
        w.setUnit("0");
        w.setNote("");
        // One weight row dated today gives the screens a current weight of 80 kg for the allowance
        // and the exercise burn.
        db._insert_weight(w);
    }

    /**
     * Builds a diary row with no ID set.
     */
    private static Item_DiaryFood entry(String date, String name, String amount, String calo) {
        Item_DiaryFood item = new Item_DiaryFood();
        item.setDate(date);
        item.setDescription(name);
        item.setAmount(amount);
        item.setCalo(calo);
        return item;
    }

    private static String text(Object from, int id) {
        // Finds a view by id in an activity or a dialog; any other object fails the cast.
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void type(Dialog dg, int id, String s) {
        ((EditText) dg.findViewById(id)).setText(s);
    }

    /** The texts of a list row, joined by "|". */
    private static String row(ListView lv, int position) {
        // Passing null as convertView inflates a fresh row each time. Every child of the row is
        // taken as a TextView, read in layout order.
        ViewGroup v = (ViewGroup) lv.getAdapter().getView(position, null, lv);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < v.getChildCount(); i++) {
            sb.append(i > 0 ? "|" : "").append(((TextView) v.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    /**
     * Month is zero-based, as DatePickerDialog takes it, so (2024, 2, 7) picks 7 March 2024, shown
     * as "03-07-2024". Idling the main looper runs the work posted by the OK click before the
     * caller asserts.
     */
    private static void pickDate(Activity a, int pickerId, int year, int month, int day) {
        a.findViewById(pickerId).performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(year, month, day);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(a.getMainLooper()).idle();
    }

    private static String next(Activity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity takes the oldest intent not yet read off the queue, so each call
        // checks the intent from its own click.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void j6DiaryShowsTotalsAndListsOfTheShownDate() {
        // Two entries for today and one for 7 March, so the first view must hold only today's.
        db._InsertFiaryFoodByDate(entry(today, "Apple", "150", "78.0"));
        db._InsertDiaryExerciseByDate(entry(today, "Walking", "30", "180.0"));
        db._InsertFiaryFoodByDate(entry("03-07-2024", "Banana", "100", "89.0"));

        Diary a = Robolectric.buildActivity(Diary.class).setup().get();
        assertEquals(today, text(a, R.id.textView96));
        // The food total shows 78.0, the exercise total "180.00 kcal", and textView103 the
        // allowance plus the exercise: 2259 + 180 = 2439.
        assertEquals("78.0", text(a, R.id.textView98));
        assertEquals(ALLOWANCE + " kcal", text(a, R.id.textView101));
        assertEquals("180.00 kcal", text(a, R.id.textView106));
        assertEquals(String.valueOf(ALLOWANCE + 180), text(a, R.id.textView103));
        ListView lv = a.findViewById(R.id.listview);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Apple|150 g|78.0 kcal", row(lv, 0));

        // The tabs switch the same list between the day's exercise rows in minutes and its food
        // rows in grams.
        a.findViewById(R.id.re_exercise).performClick();
        assertEquals("Walking|30 min|180.0 kcal", row(lv, 0));
        a.findViewById(R.id.re_food).performClick();
        assertEquals("Apple|150 g|78.0 kcal", row(lv, 0));

        // Another day, picked under the Exercise tab: its food entries under the Food tab, and a
        // day with no exercise.
        a.findViewById(R.id.re_exercise).performClick();
        // Picking 7 March while on Exercise brings the Food tab back: re_food takes cl11,
        // re_exercise cl2, and the list shows Banana. That day has no exercise, so 0.00 kcal is
        // burned and textView103 equals the allowance.
        pickDate(a, R.id.re_d_calendar, 2024, 2, 7);
        assertEquals(ctx.getColor(R.color.cl11), ((ColorDrawable) a.findViewById(R.id.re_food).getBackground()).getColor());
        assertEquals(ctx.getColor(R.color.cl2), ((ColorDrawable) a.findViewById(R.id.re_exercise).getBackground()).getColor());
        assertEquals("03-07-2024", text(a, R.id.textView96));
        assertEquals("89.0", text(a, R.id.textView98));
        assertEquals("0.00 kcal", text(a, R.id.textView106));
        assertEquals(String.valueOf(ALLOWANCE), text(a, R.id.textView103));
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Banana|100 g|89.0 kcal", row(lv, 0));

        // The add-food and add-exercise links open their screens, and the back icon opens
        // MainActivity.
        assertEquals(DiaryAddFood.class.getName(), next(a, R.id.tv_addfood));
        assertEquals(DiaryAddEcercise.class.getName(), next(a, R.id.textView107));
        assertEquals(MainActivity.class.getName(), next(a, R.id.imageView40));
    }

    @Test
    public void j7FoodScalesWithGramsAndSavesForTheShownDate() {
        // The first food row, with calories per gram, anchors the expected texts: Apple at 0.52 in
        // the shipped data.
        ArrayList<Item_FoodOneGram> foods = db._getList_FoodOneGram();
        assertTrue(foods.size() > 0);
        Item_FoodOneGram food = foods.get(0);
        float calo = Float.parseFloat(food.getCalo());

        DiaryAddFood a = Robolectric.buildActivity(DiaryAddFood.class).setup().get();
        // Nothing is logged today, so the food total is 0.0 and the allowance is 2259.
        assertEquals("0.0", text(a, R.id.textView98));
        assertEquals(ALLOWANCE + " kcal", text(a, R.id.textView101));
        ListView lv = a.findViewById(R.id.listview);
        assertEquals(foods.size(), lv.getAdapter().getCount());
        // Row texts are the name, the per-gram calories as stored, and "1 g" from
        // DiaryAddFood_Adapter.
        assertEquals(food.getName() + "|" + food.getCalo() + " kcal|1 g", row(lv, 0));

        // The date is picked before the food is tapped, so the entry saves under 03-07-2024 and
        // today stays empty.
        pickDate(a, R.id.re_date, 2024, 2, 7);
        shadowOf(lv).performItemClick(0);
        Dialog dg = ShadowDialog.getLatestDialog();
        assertEquals(food.getName(), text(dg, R.id.textView117));
        type(dg, R.id.editText6, "150");
        // The dialog multiplies the per-gram values by the grams typed and shows them with four
        // decimals; for Apple, 0.52 × 150 gives "78.0000 kcal".
        assertEquals(String.format("%.4f kcal", calo * 150), text(dg, R.id.textView121));
        assertEquals(String.format("%.4f g", Float.parseFloat(food.getProtein()) * 150), text(dg, R.id.textView122));
        dg.findViewById(R.id.button6).performClick();
        assertFalse(dg.isShowing());
        ArrayList<Item_DiaryFood> saved = db._getlist_DiaryFoodByDate("03-07-2024");
        assertEquals(1, saved.size());
        assertEquals(food.getName(), saved.get(0).getDescription());
        assertEquals("150", saved.get(0).getAmount());
        assertEquals(calo * 150, Float.parseFloat(saved.get(0).getCalo()), 1e-3);
        assertEquals(0, db._getlist_DiaryFoodByDate(today).size());
        // The screen's food total follows the picked date's entries, with one decimal.
        assertEquals(String.format("%.1f", calo * 150), text(a, R.id.textView98));

        // The custom food saves only once all three fields are filled.
        a.findViewById(R.id.textView108).performClick();
        // In both custom dialogs, editText7 holds the name, editText6 the calories and editText61
        // the amount. The 120 typed later is added to the food total; in the exercise test, 200 is
        // added to the burned total and 45 is the minutes.
        dg = ShadowDialog.getLatestDialog();
        type(dg, R.id.editText7, "Soup");
        type(dg, R.id.editText61, "200");
        dg.findViewById(R.id.button6).performClick();
        // With the calories field empty, the dialog stays open and nothing is saved.
        assertTrue(dg.isShowing());
        assertEquals(1, db._getlist_DiaryFoodByDate("03-07-2024").size());
        type(dg, R.id.editText6, "120");
        dg.findViewById(R.id.button6).performClick();
        assertFalse(dg.isShowing());
        assertEquals(2, db._getlist_DiaryFoodByDate("03-07-2024").size());
        assertEquals(String.format("%.1f", calo * 150 + 120), text(a, R.id.textView98));

        assertEquals(Diary.class.getName(), next(a, R.id.imageView40));
    }

    @Test
    public void j8ExerciseShowsKcalForTheWeightAndSavesMinutes() {
        // 80 kg is 176.4 lb: halfway between the 175 and 200 lb columns (6 and 7).
        Cursor c = db.getReadableDatabase().rawQuery("select * from ExerciseOneMinute", null);
        // Reads the first ExerciseOneMinute row directly: column 1 is the name, and columns 6 and
        // 7 the 175 and 200 lb figures. The expected value is at175 plus half the difference to
        // the next column.
        c.moveToFirst();
        String name = c.getString(1);
        float at175 = Float.parseFloat(c.getString(6));
        float perMin = at175 + (Float.parseFloat(c.getString(7)) - at175) / 2;
        c.close();

        DiaryAddEcercise a = Robolectric.buildActivity(DiaryAddEcercise.class).setup().get();
        // Nothing is burned yet, so this screen shows 0.00 kcal burned and textView98 shows the
        // remaining allowance, 2259.
        assertEquals("0.00 kcal", text(a, R.id.textView101));
        assertEquals(String.valueOf(ALLOWANCE), text(a, R.id.textView98));
        ListView lv = a.findViewById(R.id.listview);
        // perMin is joined as a float's string form, matching how the adapter joins getCalo, and
        // the row ends "1 min" from DiaryAddEcercise_Adapter.
        assertEquals(name + "|" + perMin + " kcal|1 min", row(lv, 0));

        shadowOf(lv).performItemClick(0);
        Dialog dg = ShadowDialog.getLatestDialog();
        assertEquals(name, text(dg, R.id.textView117));
        // 20 minutes gives perMin × 20 with four decimals. No date was picked, so the entry saves
        // under today.
        type(dg, R.id.editText6, "20");
        assertEquals(String.format("%.4f kcal", perMin * 20), text(dg, R.id.textView121));
        dg.findViewById(R.id.button6).performClick();
        assertFalse(dg.isShowing());
        ArrayList<Item_DiaryFood> saved = db._getlist_ExerciseByDate(today);
        assertEquals(1, saved.size());
        assertEquals("20", saved.get(0).getAmount());
        assertEquals(perMin * 20, Float.parseFloat(saved.get(0).getCalo()), 1e-3);
        assertEquals(String.format("%.2f kcal", perMin * 20), text(a, R.id.textView101));
        // The remaining figure shows as a whole number: the allowance plus what was burned.
        assertEquals(String.format("%.0f", ALLOWANCE + perMin * 20), text(a, R.id.textView98));

        // The custom exercise saves only with all three fields, and the totals follow.
        a.findViewById(R.id.textView108).performClick();
        // With the amount field empty, the custom exercise is refused and the dialog stays open.
        dg = ShadowDialog.getLatestDialog();
        type(dg, R.id.editText7, "Tennis");
        type(dg, R.id.editText6, "200");
        dg.findViewById(R.id.button6).performClick();
        assertTrue(dg.isShowing());
        assertEquals(1, db._getlist_ExerciseByDate(today).size());
        type(dg, R.id.editText61, "45");
        dg.findViewById(R.id.button6).performClick();
        assertFalse(dg.isShowing());
        assertEquals(2, db._getlist_ExerciseByDate(today).size());
        assertEquals(String.format("%.2f kcal", perMin * 20 + 200), text(a, R.id.textView101));
        assertEquals(String.format("%.0f", ALLOWANCE + perMin * 20 + 200), text(a, R.id.textView98));

        assertEquals(Diary.class.getName(), next(a, R.id.imageView40));
    }

    @Test
    public void diaryScreensOpenWithNoWeightStored() {
        // With no weight rows stored, all three screens still start, and the exercise list still
        // shows every ExerciseOneMinute row.
        db.Clear_weight();
        Robolectric.buildActivity(Diary.class).setup();
        Robolectric.buildActivity(DiaryAddFood.class).setup();
        DiaryAddEcercise a = Robolectric.buildActivity(DiaryAddEcercise.class).setup().get();
        ListView lv = a.findViewById(R.id.listview);
        assertEquals(db._listAll_Exercise1m().size(), lv.getAdapter().getCount());
        assertTrue(lv.getAdapter().getCount() > 0);
    }

    @Test
    public void j9TipsShowTwoTitlesThatOpenTheirDetails() {
        // The first two tip titles go into textView91 and textView92.
        ArrayList<item_tips> tips = db._listtip();
        Tips a = Robolectric.buildActivity(Tips.class).setup().get();
        assertEquals(tips.get(0).getName(), text(a, R.id.textView91));
        assertEquals(tips.get(1).getName(), text(a, R.id.textView92));

        int[] entries = {R.id.re_tip1, R.id.re_tip2};
        // For tip n, re_tip n starts Tips_Detail. Its intent is replayed into a real Tips_Detail,
        // whose list must show _getDetailTips(n) as title and content pairs.
        for (int n = 1; n <= 2; n++) {
            a.findViewById(entries[n - 1]).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Tips_Detail.class.getName(), intent.getComponent().getClassName());
            Tips_Detail d = Robolectric.buildActivity(Tips_Detail.class, intent).setup().get();
            ArrayList<item_tips> details = db._getDetailTips(n);
            assertTrue(details.size() > 0);
            ViewGroup list = d.findViewById(R.id.tipsd_list);
            assertEquals(details.size() * 2, list.getChildCount());
            for (int i = 0; i < details.size(); i++) {
                assertEquals(details.get(i).getName(), ((TextView) list.getChildAt(2 * i)).getText().toString());
                assertEquals(details.get(i).getNoidung(), ((TextView) list.getChildAt(2 * i + 1)).getText().toString());
            }
            d.findViewById(R.id.tipsd_back).performClick();
            // The detail's back control finishes it.
            assertTrue(d.isFinishing());
        }
        // The tips back icon opens MainActivity.
        assertEquals(MainActivity.class.getName(), next(a, R.id.imageView37));
    }
}
