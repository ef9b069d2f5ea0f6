/*
 * Static helpers for a fitness app: a blocking loading popup, splitting values joined by "_",
 * parsing dates as M-d-yyyy, and body metrics. _getDiets reads the user's profile from default
 * SharedPreferences and gets height through _cut_getvaluebytt. _getbodyfat builds on _getBMI, and
 * the two label methods turn BMI and body fat into localized strings. _getLanguuage maps the
 * device language to an index.
 */
package com.lordevo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * Shows the popup and returns it, so the caller must dismiss it. Outside touches don't cancel
     * it, and the transparent window lets only the inflated layout show.
     */
    public static AlertDialog showpop_up_Load(Context content) {
        AlertDialog.Builder popDialog;
        AlertDialog dg;

        popDialog = new AlertDialog.Builder(content);
        LayoutInflater inflaterload = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View Viewlayout = inflaterload.inflate(R.layout.popup_load_data, null);
        popDialog.setView(Viewlayout);

        popDialog.create();
        dg = popDialog.show();
        dg.setCanceledOnTouchOutside(false);
        dg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //loading
        RotateAnimation anim1 = new RotateAnimation(360.0f, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // The rotation runs from 360 to 0 degrees about the image's center, once a second without
        // end.
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setRepeatCount(Animation.INFINITE);
        anim1.setDuration(1000);

        ImageView img_loading = Viewlayout.findViewById(R.id.imageView10);
        img_loading.setAnimation(anim1);
        img_loading.startAnimation(anim1);

        return dg;
    }

    //string cut up
    public static String _cut_getvaluebytt(String msg, int thutu) {
        // Returns part thutu of msg split on "_"; a msg with no "_" returns unchanged. Example:
        // "170_5" gives "170" for 0 and "0" for 2, since the index error is caught. Split drops
        // trailing empty parts, so "170_" at index 1 also gives "0".
        if (msg.contains("_")) {
            try {

                final String[] _list = msg.split("_");
                msg = _list[thutu];

            } catch (Exception e) {
                msg = "0";
            }
        }
        return msg;
    }

    public static Date _convertToDate(String dtStart) {
        try {
            // Pads month and day to two digits, so parts 3 and 7 become 03 and 07 before parsing.
            // A string with fewer than three parts is passed on as is, and if parsing fails the
            // method returns null.
            String[] _list = dtStart.split("-");
            String M_m = _list[0];
            String D_d = _list[1];

            if (_list[0].length() == 1) {
                M_m = "0" + _list[0];
            }
            if (_list[1].length() == 1) {
                D_d = "0" + _list[1];
            }

            dtStart = M_m + "-" + D_d + "-" + _list[2];
        } catch (Exception ee) {
        }

        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.US);

        Date date = null;
        try {
            date = format.parse(dtStart);
            System.out.println(date);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Daily calorie target: BMR times the activity factor, minus 500. Weight and height are read
     * in the user's unit; unit 1 divides weight by KGTOLB and multiplies height by INTOCM,
     * truncating to int. Height is the first "_" part of the stored string. Example: female, 60
     * kg, 165 cm, age 30 gives BMR 600 + 1031.25 - 150 - 161 = 1320.25. Times 1.375 that is
     * 1815.3 at activity level 2, so the result is 1315.3.
     */
    public static Float _getDiets(Context mcontext,String weight) {
        float _weight = Float.parseFloat(weight);
        float TDEE = 0;
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(mcontext.getApplicationContext());
        int gender = sharedpreferences.getInt(Define_Value.USERDEFAULT_GENGER, 0);
        int age = sharedpreferences.getInt(Define_Value.USERDEFAULT_AGE, 0);
        int unit = sharedpreferences.getInt(Define_Value.USERDEFAULT_UNIT, 0);
        String ts_height = sharedpreferences.getString(Define_Value.USERDEFAULT_HEIGHT, "0");
        // Parses the stored first part as an int; when the setting is missing the default "0"
        // makes height 0.
        int height = Integer.parseInt(Utils._cut_getvaluebytt(ts_height, 0));

        // The stored level 1..5 picks the factor as is, so the default 3 gives 1.55. Any value
        // outside 1 to 5 leaves TDEE at 0, and the method then returns -500.
        int _activity = sharedpreferences.getInt(Define_Value.USERDEFAULT_ACTIVE, 3);

        // Unit 1 rescales weight and height with the two constants before the formula, and the
        // cast truncates height.
        if (unit == 1) {
            _weight = _weight / Define_Value.KGTOLB;
            height = (int) (height * Define_Value.INTOCM);
        }

        //Female
        float BMR = (float) ((10 * _weight) + (6.25 * height) - (age * 5) - 161);

        //Male
        if (gender == 1) {
            // Male differs from female only by +5 against -161, 166 more, so the 60 kg, 165 cm,
            // age 30 example gives 1486.25.
            BMR = (float) ((10 * _weight) + (6.25 * height) - (age * 5) + 5);
        }

        //Harris-Benedict activity factors
        switch (_activity) {
            case 1: {
                TDEE = (float) (BMR * 1.2);
                break;
            }
            case 2: {
                TDEE = (float) (BMR * 1.375);
                break;
            }
            case 3: {
                TDEE = (float) (BMR * 1.550);
                break;
            }
            case 4: {
                TDEE = (float) (BMR * 1.725);
                break;
            }
            case 5: {
                TDEE = (float) (BMR * 1.900);
                break;
            }
            default: {
                break;
            }
        }

        return TDEE - 500;
    }

    /**
     * Unit 0 divides height by MTOCM and squares it. Unit 1 keeps height and weight as given and
     * multiplies by 703, so 150 and 65 give 150 / 4225 * 703 ≈ 24.96. Any other unit returns 0.
     */
    public static float _getBMI(int Units, int height, float currentWeight) {
        float f_bmi = 0;
        switch (Units) {
            case 0: {
                float _height = (float) height / Define_Value.MTOCM;
                f_bmi = currentWeight / (_height * _height);
                break;
            }

            case 1: {
                f_bmi = (currentWeight / (height * height)) * 703;
                break;
            }
        }
        return f_bmi;
    }

    public static String _getcalue_bmi(Context mcontext, float _f_bmi) {
        // Checks run from low to high and each returns, so only upper bounds are tested: 24.96
        // gives Normal, and 40 or more gives the last string.
        if (_f_bmi < 18.5) {
            return mcontext.getResources().getString(R.string.Underweight);
        }

        if (_f_bmi < 25) {
            return mcontext.getResources().getString(R.string.Normal);
        }

        if (_f_bmi < 30) {
            return mcontext.getResources().getString(R.string.Overweight);
        }

        if (_f_bmi < 40) {
            return mcontext.getResources().getString(R.string.Obese);
        }

        return mcontext.getResources().getString(R.string.Morbidlyobese);
    }

    public static float _getbodyfat(int Units, int gender, int age, int height, float currentWeight) {
        float iBM = Utils._getBMI(Units, height, currentWeight);
        float bodyFat;

        // Age 18 and under uses the first formula, older ages the second, and gender enters as its
        // number. Example: BMI 24.96, age 30, gender 1 gives 29.952 + 6.9 - 10.8 - 5.4 = 20.652,
        // and gender 0 gives 31.452.
        if (age <= 18) {
            bodyFat = (float) (1.51 * iBM - 0.7 * age - 3.6 * gender + 1.4);
        } else {
            bodyFat = (float) (1.2 * iBM + 0.23 * age - 10.8 * gender - 5.4);
        }

        return bodyFat;
    }

    /**
     * gender 1 uses the male bands and any other value the female bands. Each band starts just above
     * the one before it. A value below the lowest band returns an empty string.
     */
    public static String _getBodyFat_value(Context mcontext, int gender, float bodyFat) {
        if (gender == 1) {
            // male
            if (bodyFat >= 2 && bodyFat <= 5.9) {
                return mcontext.getResources().getString(R.string.Essentialfat);
            }

            if (bodyFat > 5.9 && bodyFat <= 13.9) {
                return mcontext.getResources().getString(R.string.Athletes);
            }

            if (bodyFat > 13.9 && bodyFat <= 17.9) {
                return mcontext.getResources().getString(R.string.Fitness);
            }

            if (bodyFat > 17.9 && bodyFat <= 25.9) {
                return mcontext.getResources().getString(R.string.Acceptable);
            }

            // Values from 25 to 25.9 return Acceptable above, so this matches only values above
            // 25.9.
            if (bodyFat >= 25) {
                return mcontext.getResources().getString(R.string.Obese);
            }

        } else {
            // female
            if (bodyFat >= 10 && bodyFat <= 13.9) {
                return mcontext.getResources().getString(R.string.Essentialfat);
            }

            if (bodyFat > 13.9 && bodyFat <= 20.9) {
                return mcontext.getResources().getString(R.string.Athletes);
            }

            if (bodyFat > 20.9 && bodyFat <= 24.9) {
                return mcontext.getResources().getString(R.string.Fitness);
            }

            // The 31.452 example from _getbodyfat lands here as Acceptable; for gender 1 its
            // 20.652 is Acceptable too.
            if (bodyFat > 24.9 && bodyFat <= 31.9) {
                return mcontext.getResources().getString(R.string.Acceptable);
            }

            if (bodyFat > 31.9) {
                return mcontext.getResources().getString(R.string.Obese);
            }
        }

        return "";
    }

    /**
     * Maps the default locale's language code to an index. The codes are not in index order (vi is
     * 1, fr is 2), and any unlisted language gets 0, like English.
     */
    public static int _getLanguuage() {
        String _lang = Locale.getDefault().getLanguage();
        int lang = 0;
        switch (_lang) {
            case "en": {
                lang = 0;
                break;
            }
            case "fr": {
                lang = 2;
                break;
            }
            case "vi": {
                lang = 1;
                break;
            }
            case "ja": {
                lang = 3;
                break;
            }
            case "ru": {
                lang = 4;
                break;
            }
            case "zh": {
                lang = 5;
                break;
            }
            case "es": {
                lang = 6;
                break;
            }
        }
        return lang;
    }
}
