/*
 * Robolectric tests that walk the workout screens as a user would. The screen tests build
 * activities with start or build, then idle the main looper so countdowns, speech and loading run.
 * They follow the chain hub, list, guide, start screen, next guide by reading each Intent the
 * screen started. setUp runs before every test and replaces the AsyncTask executor so loading runs
 * inline; one test replaces it again so loading never finishes. Two tests call the static
 * SportUtils helpers directly, one of them through an own list kept in shared preferences.
 */
package com.lordevo.Sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevo.MainStart;
import com.lordevo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The workouts hub, the five groups with their guide and start screens, and
 * SportUtils' rules, each screen started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SportTest {
    /**
     * Application context, set again before each test; used for intents, string lookups and the
     * preferences file.
     */
    private Context ctx;

    @Before
    public void setUp() {
        // Strings compared in the asserts come from this context, so they match whatever locale
        // the screens render with.
        ctx = RuntimeEnvironment.getApplication();
        // The screens load in an AsyncTask: run its background part at once, then idle the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * A null intent becomes a plain explicit intent for the class. Screens that read extras need a
     * prepared intent instead. setup() drives the activity to resumed. The idle that follows lets
     * the inline AsyncTask results and any posted work land before the caller asserts.
     */
    private <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent == null ? new Intent(ctx, c) : intent).setup().get();
        shadowMainLooper().idle();
        return a;
    }

    /**
     * Each call pops one Intent from the activity's queue of started activities. Two calls in a
     * row therefore check two successive starts, and the order of clicks matters. The class is
     * compared by name, because the Intent holds only a component name.
     */
    private Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Casts to TextView, so the id must belong to a TextView or the helper throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the most recently created TextToSpeech instance. After a new screen starts, this is
     * that screen's engine, not an earlier one.
     */
    private static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /**
     * performClick returns true only when a click listener ran. Asserting it catches ids with no
     * handler attached.
     */
    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /**
     * Builds the item view from the adapter and passes the position as both position and id. This
     * runs the grid's item-click listener without a laid-out grid.
     */
    private static void tap(Activity a, int position) {
        GridView grid = a.findViewById(R.id.grv);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void hubShowsFourIconsPerGroupAndOpensListsAndGuides() {
        // One row of icon ids per group, in hub order. Index 2 of each row is the third icon,
        // which is the one clicked below.
        int[][] icons = {{R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5},
                {R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14},
                {R.id.imageView21, R.id.imageView22, R.id.imageView23, R.id.imageView24},
                {R.id.imageView31, R.id.imageView32, R.id.imageView33, R.id.imageView34},
                {R.id.imageView51, R.id.imageView52, R.id.imageView53, R.id.imageView54}};
        int[] labels = {R.id.textView3, R.id.textView10, R.id.textView22, R.id.textView32, R.id.textView52};
        Class<?>[] lists = {List_E1.class, List_E2.class, List_E3.class, List_E4.class, List_E5.class};
        Class<?>[] guides = {List_E1_Guide.class, List_E2_Guide.class, List_E3_Guide.class,
                List_E4_Guide.class, List_E5_Guide.class};
        // Group 0 hands its guide an int id (3) rather than a string key, so its slot here is null
        // and is never read.
        String[] thirdKey = {null, "cl_3", "leg_3", "butt_3", "abs_3"};

        // For each group the loop clicks the label, then the third icon. Each next call consumes
        // the Intent of the click just made.
        MainSport hub = start(MainSport.class, null);
        for (int g = 0; g < 5; g++) {
            for (int id : icons[g]) {
                assertNotNull(((ImageView) hub.findViewById(id)).getDrawable());
            }
            click(hub, labels[g]);
            next(hub, lists[g]);
            click(hub, icons[g][2]);
            Intent guide = next(hub, guides[g]);
            if (g == 0) {
                assertEquals(3, guide.getIntExtra(SportUtils.id_key, 0));
            } else {
                assertEquals(thirdKey[g], guide.getStringExtra(SportUtils.str_guide_ssd));
            }
        }
        // This icon leaves the workouts hub for the app's main hub.
        click(hub, R.id.imageView35);
        next(hub, MainStart.class);
    }

    @Test
    public void beginnerGridGuideAndStartWrapFromLastToFirst() {
        List_E1 list = start(List_E1.class, null);
        // 13 entries, so position 12 is the last. The guide receives the 1-based id 13.
        assertEquals(13, ((GridView) list.findViewById(R.id.grv)).getAdapter().getCount());
        tap(list, 12);
        Intent toGuide = next(list, List_E1_Guide.class);
        assertEquals(13, toGuide.getIntExtra(SportUtils.id_key, 0));

        List_E1_Guide guide = start(List_E1_Guide.class, toGuide);
        // Beginner titles use "n/total - name"; the other groups use a plain space.
        assertEquals("13/13 - " + ctx.getString(R.string.supperman), text(guide, R.id.textView3));
        assertEquals(ctx.getString(R.string.note_superman), text(guide, R.id.textView4));
        shadowMainLooper().idleFor(Duration.ofSeconds(3));
        // s_13 is a 2 x 4 grid of 32 px cells: each frame shown is one cell.
        assertEquals(32, ((BitmapDrawable) ((ImageView) guide.findViewById(R.id.imageView6)).getDrawable())
                .getBitmap().getWidth());
        assertTrue(spoken().contains(ctx.getString(R.string.supperman)));
        assertTrue(spoken().contains(ctx.getString(R.string.note_superman)));
        // At 3 seconds the guide has spoken the name and note but has not moved on.
        assertNull(shadowOf(guide).getNextStartedActivity());
        // 3 + 13 = 16 seconds in, the countdown 3, 2, 1 and the start word have all been spoken
        // and the start screen has been launched.
        shadowMainLooper().idleFor(Duration.ofSeconds(13));
        assertTrue(spoken().containsAll(List.of("3", "2", "1", ctx.getString(R.string.str_start))));
        Intent toStart = next(guide, List_E1_Start.class);
        assertEquals(13, toStart.getIntExtra(SportUtils.id_key, 0));

        List_E1_Start run = start(List_E1_Start.class, toStart);
        assertEquals("13/13 - " + ctx.getString(R.string.supperman), text(run, R.id.textView3));
        // After 31 seconds the start screen shows the finish text. It then opens a new start
        // screen, not a guide, for id 1, wrapping from 13 back to 1.
        shadowMainLooper().idleFor(Duration.ofSeconds(31));
        assertEquals(ctx.getString(R.string.str_finish), text(run, R.id.textView5));
        assertEquals(1, next(run, List_E1_Start.class).getIntExtra(SportUtils.id_key, 0));
    }

    /**
     * Taps the last entry of a group's grid, follows its guide and start screens, and checks that
     * the start screen opens the guide of the group's first entry.
     */
    private void group(Class<? extends Activity> listClass, Class<? extends Activity> guideClass,
                       Class<? extends Activity> startClass, int size, String last, String first, int nameId, int noteId) {
        // The grid size is checked first, so tap(size - 1) hits the last entry.
        Activity list = start(listClass, null);
        assertEquals(size, ((GridView) list.findViewById(R.id.grv)).getAdapter().getCount());
        tap(list, size - 1);
        Intent toGuide = next(list, guideClass);
        assertEquals(last, toGuide.getStringExtra(SportUtils.str_guide_ssd));

        Activity guide = start(guideClass, toGuide);
        // For example, size 13 gives "13/13 " followed by the exercise name; the guide and start
        // screens share this title.
        String title = size + "/" + size + " " + ctx.getString(nameId);
        assertEquals(title, text(guide, R.id.textView3));
        assertEquals(ctx.getString(noteId), text(guide, R.id.textView4));
        // The second tick queues the name and note; no number follows it on that tick.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        // The spoken list must equal exactly these two entries, in this order, one second after
        // setup.
        assertEquals(List.of("6", ctx.getString(nameId) + ". " + ctx.getString(noteId)), spoken());
        // 1 + 7 = 8 seconds after setup, the guide has started the start screen for the same key.
        shadowMainLooper().idleFor(Duration.ofSeconds(7));
        Intent toStart = next(guide, startClass);
        assertEquals(last, toStart.getStringExtra(SportUtils.str_guide_ssd));

        Activity run = start(startClass, toStart);
        assertEquals(title, text(run, R.id.textView3));
        assertNotNull(((ImageView) run.findViewById(R.id.imageView6)).getDrawable());
        // 31 seconds on the start screen end the exercise. The next guide gets the group's first
        // key, so the last entry wraps to the first.
        shadowMainLooper().idleFor(Duration.ofSeconds(31));
        assertEquals(first, next(run, guideClass).getStringExtra(SportUtils.str_guide_ssd));
    }

    @Test
    public void classicGroupWalksItsEntries() {
        group(List_E2.class, List_E2_Guide.class, List_E2_Start.class, 13, "cl_13", "cl_1", R.string.str_side_,
                R.string.str_note_side_plank_left);
        List_E2 list = start(List_E2.class, null);
        // In this group the first icon leads back to the workouts hub.
        click(list, R.id.imageView2);
        next(list, MainSport.class);
    }

    @Test
    public void legGroupWalksItsEntries() {
        group(List_E3.class, List_E3_Guide.class, List_E3_Start.class, 12, "leg_12", "leg_1",
                R.string.str_backward_lunde_with_front_kick_left, R.string.str_note_bridge);
    }

    @Test
    public void buttGroupWalksItsEntries() {
        // The last key is taken from the SportUtils.butt_10 constant rather than written out.
        group(List_E4.class, List_E4_Guide.class, List_E4_Start.class, 10, SportUtils.butt_10, "butt_1",
                R.string.str_split_squat_left, R.string.str_note_split_squat_left);
    }

    @Test
    public void absGroupWalksItsEntries() {
        group(List_E5.class, List_E5_Guide.class, List_E5_Start.class, 13, "abs_13", "abs_1",
                R.string.str_bicycle_crunches, R.string.str_note_bicycle_runches);
    }

    @Test
    public void nextKeyAndTitleFollowTheChosenGroup() {
        // get_next_idd(key, group) walks the list chosen by the group number: 4 is leg, 3 butt, 2
        // abs. So leg_3 gives leg_4, and abs_13 wraps to abs_1.
        assertEquals("leg_4", SportUtils.get_next_idd(ctx, "leg_3", 4));
        assertEquals("butt_2", SportUtils.get_next_idd(ctx, "butt_1", 3));
        assertEquals("abs_1", SportUtils.get_next_idd(ctx, "abs_13", 2));
        // An unknown group walks the classic list; an unknown key goes to the group's first.
        assertEquals("cl_6", SportUtils.get_next_idd(ctx, "cl_5", 9));
        assertEquals("butt_1", SportUtils.get_next_idd(ctx, "leg_3", 3));
        // get_str_title1 gives "position/size" within the chosen group: leg_3 in the 12-entry leg
        // list is "3/12". A key outside the group gives an empty string.
        assertEquals("3/12", SportUtils.get_str_title1(ctx, "leg_3", 4));
        assertEquals("", SportUtils.get_str_title1(ctx, "leg_3", 2));
        assertEquals(ctx.getString(R.string.str_bird_dog), SportUtils.p_getItem_cl(ctx, "abs_5", 2).getName());
        // Unlike get_next_idd, an unknown group here yields an item with no name, not a classic
        // entry.
        assertNull(SportUtils.p_getItem_cl(ctx, "abs_5", 9).getName());
        assertEquals(ctx.getString(R.string.knee_circle), SportUtils.getItem_begin(ctx, 10).getName());
        // Beginner ids run 1 to 13, so id 14 yields an item with no name.
        assertNull(SportUtils.getItem_begin(ctx, 14).getName());
    }

    @Test
    public void ownListAddsReadsAndRemoves() {
        // Indexes point into classic (0-12), abs (13-25) and leg (26-37); 99 points nowhere.
        SportUtils._addNewData(ctx, "0");
        SportUtils._addNewData(ctx, "14");
        SportUtils._addNewData(ctx, "99");
        SportUtils._addNewData(ctx, "26");
        // The own list is stored as one string under str_guide_ssd in the MyPREFERENCES file. Each
        // added index is appended after a comma, giving the leading comma.
        String saved = ctx.getSharedPreferences(SportUtils.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(SportUtils.str_guide_ssd, null);
        assertEquals(",0,14,99,26", saved);
        // Of the four saved indexes only three resolve: the empty piece before the first comma and
        // "99" add no entry.
        assertEquals(3, SportUtils.getdata_yourlist(ctx, saved).size());
        // Group 6 is the own list. Index 14 is the second abs entry (13 is abs_1), so abs_2 is
        // found in it.
        assertEquals("abs_2", SportUtils.p_getItem_cl(ctx, "abs_2", 6).getSdd());
        // abs_2 is entry 2 of the 3 resolved entries.
        assertEquals("2/3", SportUtils.get_str_title1(ctx, "abs_2", 6));
        // Index 26 is leg_1, the last of the own list, so the walk wraps to cl_1 from index 0.
        assertEquals("cl_1", SportUtils.get_next_idd(ctx, "leg_1", 6));

        // Position 2 of ["", "0", "14", ...] is "14".
        SportUtils._remove_ittem_data(ctx, 2);
        // With abs_2 removed, cl_1 leads straight to leg_1, and abs_2 no longer has a title in
        // group 6.
        assertEquals("leg_1", SportUtils.get_next_idd(ctx, "cl_1", 6));
        assertEquals("", SportUtils.get_str_title1(ctx, "abs_2", 6));
    }

    /** Each guide and start screen with the key it is opened with and the screen it leads to. */
    private static final Object[][] SCREENS = {
            {List_E1_Guide.class, null, List_E1_Start.class}, {List_E1_Start.class, null, List_E1_Start.class},
            {List_E2_Guide.class, "cl_1", List_E2_Start.class}, {List_E2_Start.class, "cl_1", List_E2_Guide.class},
            {List_E3_Guide.class, "leg_1", List_E3_Start.class}, {List_E3_Start.class, "leg_1", List_E3_Guide.class},
            {List_E4_Guide.class, "butt_1", List_E4_Start.class}, {List_E4_Start.class, "butt_1", List_E4_Guide.class},
            {List_E5_Guide.class, "abs_1", List_E5_Start.class}, {List_E5_Start.class, "abs_1", List_E5_Guide.class}};

    /**
     * Every screen gets both an int id of 1 and the string key from SCREENS (null for the beginner
     * screens), so one builder serves all ten.
     */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> build(Object[] screen) {
        // The unchecked cast holds because every first column of SCREENS is an Activity class.
        Class<Activity> c = (Class<Activity>) screen[0];
        // Returns an unstarted controller so each test picks its own lifecycle steps.
        return Robolectric.buildActivity(c, new Intent(ctx, c).putExtra(SportUtils.id_key, 1)
                .putExtra(SportUtils.str_guide_ssd, (String) screen[1]));
    }

    /** Leaving a screen mid-countdown and coming back lets it run on; its speech ends with it. */
    @Test
    public void countdownGoesOnAfterTheScreenComesBackAndSpeechEndsWithIt() {
        for (Object[] screen : SCREENS) {
            ActivityController<Activity> c = build(screen).setup();
            // The speech shadow is taken right after setup, so it belongs to this screen even
            // after later screens create their own engines.
            ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            // Pausing 2 seconds in puts the screen mid-countdown before it is stopped and resumed.
            shadowMainLooper().idleFor(Duration.ofSeconds(2));
            c.pause().stop();
            c.restart().resume();
            // 40 seconds is longer than the 16 and 31 second runs the other tests wait for, so the
            // countdown must have finished despite the stop.
            shadowMainLooper().idleFor(Duration.ofSeconds(40));
            next(c.get(), (Class<?>) screen[2]);
            // The TextToSpeech engine must be shut down by the time the screen is destroyed; the
            // assert message names the failing screen.
            c.pause().stop().destroy();
            assertTrue(c.get().getClass().getSimpleName(), speech.isShutdown());
        }
    }

    @Test
    public void backLeavesTheScreen() {
        // The three list screens plus every guide and start screen in SCREENS.
        List<Activity> screens = new ArrayList<>(List.of(start(MainSport.class, null), start(List_E1.class, null),
                start(List_E2.class, null)));
        for (Object[] screen : SCREENS) {
            screens.add(build(screen).setup().get());
        }
        for (Activity a : screens) {
            // onBackPressed must call finish on each screen. A screen that only starts another
            // screen without finishing fails here.
            a.onBackPressed();
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
    }

    /** A screen turned while it loads closes its loading dialog with it. */
    @Test
    public void loadingEndsWithTheScreenThatStartedIt() {
        // Tasks are dropped, so loading never completes and its dialog stays up. setUp installs
        // the inline executor again before the next test.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        List<ActivityController<? extends Activity>> screens = new ArrayList<>(List.of(
                Robolectric.buildActivity(MainSport.class), Robolectric.buildActivity(List_E1.class)));
        for (Object[] screen : SCREENS) {
            screens.add(build(screen));
        }
        for (ActivityController<? extends Activity> c : screens) {
            c.setup();
            // Taken right after setup, the latest dialog is the loading dialog this screen opened.
            Dialog loading = ShadowDialog.getLatestDialog();
            // recreate destroys the activity and builds a new one. The old screen's loading dialog
            // must be gone by then.
            c.recreate();
            assertFalse(c.get().getClass().getSimpleName(), loading.isShowing());
        }
    }
}
