/*
 * Runs the data layer under Robolectric against the database copied from the app's asset. It
 * checks the first-use copy, the tip, food and exercise names under several default locales, the
 * save-by-date rule for weights, oldest-first ordering, deletion, the daily calorie allowance from
 * Utils._getDiets, and the per-minute exercise burn picked by the current weight. Each test starts
 * from a fresh application, as the first test's check that the database file is absent relies on.
 * Profile preferences are written through prefs before any value that depends on them is read.
 */
package com.lordevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The data layer on the shipped asset: the copy on first use, the weight rules, the calorie
 * allowance and the exercise burn per weight.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the profile preferences that the calorie and exercise code read. Height goes in as
     * value "_" unit code, and commit writes at once so the next call sees the new values.
     */
    private void prefs(int gender, int age, int unit, String height, int activity) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putInt(Define_Value.USERDEFAULT_GENGER, gender).putInt(Define_Value.USERDEFAULT_AGE, age)
                .putInt(Define_Value.USERDEFAULT_UNIT, unit).putString(Define_Value.USERDEFAULT_HEIGHT, height)
                .putInt(Define_Value.USERDEFAULT_ACTIVE, activity).commit();
    }

    /**
     * Flattens a weight list to "date=weight" strings so one assertEquals checks a whole ordering.
     */
    private static ArrayList<String> dates(ArrayList<Item_db_weigh> list) {
        ArrayList<String> out = new ArrayList<>();
        for (Item_db_weigh w : list) {
            out.add(w.getDates() + "=" + w.getWeight());
        }
        return out;
    }

    @Test
    public void firstUseCopiesAssetAndEveryLanguageReadsNames() {
        // The helper copies the asset to this file name; it must be absent before the first helper
        // is built.
        File file = ctx.getDatabasePath("databaseNew.db");
        assertFalse(file.exists());
        DataBaseHelper db = new DataBaseHelper(ctx);
        assertTrue(file.exists());
        // One saved row lets the second helper show that an existing file is kept rather than
        // overwritten.
        db._save_weight_by_date("01-10-2024", "1-10-2024", "60", "");

        // A second helper finds the file and keeps its rows: the asset is not copied again.
        db = new DataBaseHelper(ctx);
        assertEquals(1, db._get_listWeight().size());

        ArrayList<item_tips> tips = db._listtip();
        assertEquals("Eat to lose weight", tips.get(0).getName());
        assertEquals("Move more every day", tips.get(1).getName());
        ArrayList<item_tips> details = db._getDetailTips(2);
        assertEquals(3, details.size());
        assertEquals("Walk after dinner", details.get(0).getName());
        assertEquals("A short walk after a meal adds up over a week.", details.get(0).getNoidung());
        Item_FoodOneGram apple = db._getList_FoodOneGram().get(0);
        assertEquals("Apple", apple.getName());
        // Stored values are per gram: one gram of apple gives 0.52 kcal and 0.14 g of carbs.
        assertEquals(0.52f, Float.parseFloat(apple.getCalo()), 1e-6);
        assertEquals(0.14f, Float.parseFloat(apple.getCarbs()), 1e-6);
        assertEquals("Walking", db._listAll_Exercise1m().get(0).getName());

        // The default locale is changed for each language and restored in finally, so a failed
        // assertion does not leave a changed locale for later tests.
        Locale en = Locale.getDefault();
        try {
            for (String lang : new String[]{"vi", "fr", "ja", "ru", "zh", "es"}) {
                Locale.setDefault(new Locale(lang));
                // Every language reads the same English names, so these rows do not change with
                // the default locale.
                assertEquals(lang, "Move more every day", db._listtip().get(1).getName());
                item_tips d = db._getDetailTips(1).get(0);
                assertEquals(lang, "Fill half the plate with vegetables", d.getName());
                assertEquals(lang, "Vegetables are filling and low in calories.", d.getNoidung());
                assertEquals(lang, "Apple", db._getList_FoodOneGram().get(0).getName());
                assertEquals(lang, "Walking", db._listAll_Exercise1m().get(0).getName());
            }
        } finally {
            Locale.setDefault(en);
        }
    }

    @Test
    public void saveByDateUpdatesThatDateElseInserts() {
        DataBaseHelper db = new DataBaseHelper(ctx);
        // Two saves for one date leave one row holding the later weight and note, and that row's
        // STT reads "2".
        db._save_weight_by_date("01-15-2024", "1-15-2024", "80", "a");
        db._save_weight_by_date("01-15-2024", "1-15-2024", "79", "b");
        ArrayList<Item_db_weigh> list = db._get_listWeight();
        assertEquals(1, list.size());
        assertEquals("79", list.get(0).getWeight());
        assertEquals("b", list.get(0).getNote());
        assertEquals("2", list.get(0).getSTT());

        // A row kept under the short date form is found by the second lookup.
        Item_db_weigh old = new Item_db_weigh();
        old.setSTT("2");
        old.setDates("3-7-2024");
        old.setWeight("77");
        assertTrue(db._insert_weight(old));
        // The row was inserted under the short form "3-7-2024". Saving with both forms updates it
        // in place and keeps its stored date, so the list shows 3-7-2024=76 rather than adding a
        // row.
        db._save_weight_by_date("03-07-2024", "3-7-2024", "76", "");
        assertEquals("[01-15-2024=79, 3-7-2024=76]", dates(db._get_listWeight()).toString());

        // A date found in neither form is inserted, giving three rows.
        db._save_weight_by_date("03-08-2024", "3-8-2024", "75", "");
        assertEquals(3, db._get_listWeight().size());
    }

    @Test
    public void historyIsOldestFirstAndCurrentIsNewest() {
        DataBaseHelper db = new DataBaseHelper(ctx);
        // The start row is inserted directly with the oldest date, and the later saves come out of
        // date order. The list still comes back oldest first by real date: "12-31-2023" sorts
        // before "01-05-2024", although it would sort after it as text.
        Item_db_weigh start = new Item_db_weigh();
        start.setSTT("1");
        start.setDates("12-20-2023");
        start.setWeight("85");
        start.setUnit("0");
        start.setNote("");
        db._insert_weight(start);
        db._save_weight_by_date("02-01-2024", "2-1-2024", "80", "");
        db._save_weight_by_date("01-05-2024", "1-5-2024", "82", "");
        db._save_weight_by_date("12-31-2023", "12-31-2023", "84", "");

        assertEquals("[12-20-2023=85, 12-31-2023=84, 01-05-2024=82, 02-01-2024=80]",
                dates(db._get_listWeight()).toString());
        // The newest row (80 on 02-01-2024) is current and the oldest (85 on 12-20-2023) is the
        // start.
        assertEquals("80", db._getcurent_weight().getWeight());
        assertEquals("85", db._getfirst_weight().getWeight());
        // _Update_Startweight changes only the oldest row's weight; its date stays 12-20-2023.
        db._Update_Startweight("86");
        assertEquals("86", db._getfirst_weight().getWeight());
        assertEquals("12-20-2023", db._getfirst_weight().getDates());
    }

    @Test
    public void deleteWeightRemovesOnlyItsRow() {
        DataBaseHelper db = new DataBaseHelper(ctx);
        db._save_weight_by_date("01-01-2024", "1-1-2024", "70", "");
        db._save_weight_by_date("01-02-2024", "1-2-2024", "69", "");
        db._save_weight_by_date("01-03-2024", "1-3-2024", "68", "");
        // Deletes by the middle row's ID, so only 01-02-2024 goes.
        db._delete_weight(db._get_listWeight().get(1).getID());
        assertEquals("[01-01-2024=70, 01-03-2024=68]", dates(db._get_listWeight()).toString());
        // Clear_weight removes every weight row.
        db.Clear_weight();
        assertEquals(0, db._get_listWeight().size());
    }

    @Test
    public void dietsFollowActivityLevelGenderAndUnit() {
        // Female, 30 years, 60 kg, 165 cm: BMR 1320.25; male: 1486.25.
        float[] factors = {1.2f, 1.375f, 1.55f, 1.725f, 1.9f};
        // factors is indexed by level - 1, so level 1 uses 1.2 and level 5 uses 1.9. For level 1
        // the expected value is 1320.25 × 1.2 − 500 = 1084.3.
        for (int level = 1; level <= 5; level++) {
            prefs(0, 30, 0, "165_0", level);
            assertEquals("level " + level, 1320.25f * factors[level - 1] - 500, Utils._getDiets(ctx, "60"), 0.01f);
        }
        // With the activity key removed, the factor is 1.55, the same as level 3.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove(Define_Value.USERDEFAULT_ACTIVE).commit();
        assertEquals(1320.25f * 1.55f - 500, Utils._getDiets(ctx, "60"), 0.01f);
        prefs(1, 30, 0, "165_0", 1);
        assertEquals(1486.25f * 1.2f - 500, Utils._getDiets(ctx, "60"), 0.01f);
        // Pounds and inches are converted: 132.3 lb is 60 kg, 65 in is 165 cm.
        prefs(1, 30, 1, "65_1", 1);
        // The wider tolerance covers the rounding of 132.3 lb to 60 kg.
        assertEquals(1486.25f * 1.2f - 500, Utils._getDiets(ctx, "132.3"), 0.05f);
    }

    @Test
    public void exerciseKcalFollowsWeightBucket() {
        DataBaseHelper db = new DataBaseHelper(ctx);
        // {unit, current weight, Walking kcal per minute}; 60 kg is 132.3 lb, between 125 and 150.
        String[][] cases = {{"0", "60", "4.5"}, {"1", "150", "5.0"}, {"1", "100", "3.0"}, {"1", "320", "11.0"}};
        // Each case saves over the same date, so the current weight is the one just saved, and the
        // unit preference decides whether it reads as kg or lb. 150 lb gives 5.0, 100 lb gives 3.0
        // and 320 lb gives 11.0 kcal per minute of Walking.
        for (String[] c : cases) {
            prefs(0, 30, Integer.parseInt(c[0]), "165_0", 3);
            db._save_weight_by_date("01-10-2024", "1-10-2024", c[1], "");
            // The weight is the assertion message, so a failure names its case.
            assertEquals(c[1], c[2], db._listAll_Exercise1m().get(0).getCalo());
        }
    }
}
