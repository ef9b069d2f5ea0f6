/*
 * Static helpers for an exercise app. They build fixed exercise lists from string and drawable
 * resources, keep a user-built list as a comma-separated string of indexes in SharedPreferences,
 * and move through a chosen list by item key. A list is picked by a numeric code (1 classic, 2
 * abs, 3 butt, 4 leg, 6 saved list). The saved list is turned back into items by indexing into the
 * combined classic, abs and leg list. Every list is rebuilt on each call. Beyond the key
 * constants, the only shared state is the one preference entry that _addNewData,
 * _remove_ittem_data and the stt 6 paths read or write.
 */
package com.lordevo.Sport;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lordevo.R;

import java.util.ArrayList;

/**
 * Has only static members and no instance state; every list method returns a newly built
 * ArrayList, so a caller may clear or change it without affecting later calls.
 */
public class SportUtils {
	public static String id_key = "id_key";
	/**
	 * Preference key under which the user's list is stored as a string such as "3,7,15".
	 */
	public static String str_guide_ssd = "str_guide_ssd";
	/**
	 * Name of the private SharedPreferences file that every preference read and write here opens.
	 */
	public static String MyPREFERENCES = "MyPREFERENCES";
	
	/**
	 * Keys of the 13 classic exercises. getdata_list_cl hands them to Pa_Item_prac, and
	 * p_get_list_draw and the lookup methods compare against them. These fields are not final, so
	 * reassigning one would change both the stored keys and the lookups at once.
	 */
	public static String cl_1 = "cl_1";
	public static String cl_2 = "cl_2";
	public static String cl_3 = "cl_3";
	public static String cl_4 = "cl_4";
	public static String cl_5 = "cl_5";
	public static String cl_6 = "cl_6";
	public static String cl_7 = "cl_7";
	public static String cl_8 = "cl_8";
	public static String cl_9 = "cl_9";
	public static String cl_10 = "cl_10";
	public static String cl_11 = "cl_11";
	public static String cl_12 = "cl_12";
	public static String cl_13 = "cl_13";
	
	/**
	 * Keys of the 13 abs exercises, used the same way as the classic keys in getdata_list_abs and
	 * p_get_list_draw.
	 */
	public static String abs_1 = "abs_1";
	public static String abs_2 = "abs_2";
	public static String abs_3 = "abs_3";
	public static String abs_4 = "abs_4";
	public static String abs_5 = "abs_5";
	public static String abs_6 = "abs_6";
	public static String abs_7 = "abs_7";
	public static String abs_8 = "abs_8";
	public static String abs_9 = "abs_9";
	public static String abs_10 = "abs_10";
	public static String abs_11 = "abs_11";
	public static String abs_12 = "abs_12";
	public static String abs_13 = "abs_13";
	
	
	/**
	 * Keys of the 10 butt exercises. They are compared through these fields rather than by literal
	 * text, so lookups match whatever string a field holds.
	 */
	public static  String butt_1 = "butt_1";
	public static  String butt_2 = "butt_2";
	public static  String butt_3 = "butt_3";
	public static  String butt_4 = "butt_4";
	public static  String butt_5 = "butt_5";
	public static  String butt_6 = "butt_6";
	public static  String butt_7 = "butt_7";
	public static  String butt_8 = "butt_8";
	public static  String butt_9 = "butt_9";
	public static  String butt_10 = "butt_11";
	
	/**
	 * Keys of the leg exercises. getdata_list_leg uses leg_1 to leg_12.
	 */
	public static  String leg_1 = "leg_1";
	public static  String leg_2 = "leg_2";
	public static  String leg_3 = "leg_3";
	public static  String leg_4 = "leg_4";
	public static  String leg_5 = "leg_5";
	public static  String leg_6 = "leg_6";
	public static  String leg_7 = "leg_7";
	public static  String leg_8 = "leg_8";
	public static  String leg_9 = "leg_9";
	public static  String leg_10 = "leg_10";
	public static  String leg_11 = "leg_11";
	public static  String leg_12 = "leg_12";
	public static  String leg_13 = "leg_13";
	/**
	 * Splits a bitmap into row × col equal tiles in row-major order: the first row left to right,
	 * then the next row. Tile size comes from integer division, so leftover pixels on the right
	 * and bottom are dropped. For example, a 100×50 bitmap with row 2 and col 3 gives 33×25 tiles
	 * at x 0, 33 and 66, and the last pixel column is never copied. A row or col of 0 throws
	 * ArithmeticException.
	 */
	public static ArrayList<Bitmap> cutImageIn_auto(Bitmap bipmap, int row,
			int col) {
		     ArrayList<Bitmap> newPieces = new ArrayList<Bitmap>();  
			int w=bipmap.getWidth();
			int h= bipmap.getHeight();
			// If the bitmap is narrower than col or shorter than row, the tile size becomes 0, and
			// Bitmap.createBitmap rejects a zero width or height with IllegalArgumentException.
			int w_new=w/col;
			int h_new=h/row;
			int y = 0;
	        for (int i = 0; i < row; i++) {
	            int x = 0;
	            for (int j = 0; j < col; j++) {
	                // x and y start each tile at a multiple of the tile size, so x + w_new stays
	                // within the width and createBitmap never reads past the source edge.
	                Bitmap item_cut = Bitmap.createBitmap(bipmap, x, y, w_new, h_new);
	                newPieces.add(item_cut);
	                x += w_new;
	            }
	            y += h_new;
	        }
	    return newPieces;
	}
	
	/**
	 * Builds the 13 warm-up entries with ids 1 to 13 in order. getItem_begin depends on that
	 * order, because it finds an id at index id-1. Each entry takes a title string, an icon
	 * drawable, null, a note string and a larger drawable.
	 */
	public static ArrayList<Item_Gridview_Main> _get_listdata_E1(Context mcontext) 
	{
		ArrayList<Item_Gridview_Main> listdata = new ArrayList<Item_Gridview_Main>();
		 listdata.add(new Item_Gridview_Main(1,mcontext.getString(R.string.head_circles), R.drawable.s_1_ico,null,mcontext.getString(R.string.note_headcircle),R.drawable.s_1));
		 listdata.add(new Item_Gridview_Main(2,mcontext.getString(R.string.forearm_circle),R.drawable.s_2_ico,null,mcontext.getString(R.string.note_forearm_circle),R.drawable.s_2));
		 listdata.add(new Item_Gridview_Main(3,mcontext.getString(R.string.hand_circle),R.drawable.s_3_ico,null,mcontext.getString(R.string.note_hand_circle),R.drawable.s_3));
		 listdata.add(new Item_Gridview_Main(4,mcontext.getString(R.string.shoulders_scissors),R.drawable.s_4_ico,null,mcontext.getString(R.string.note_shoulders),R.drawable.s_4));
		 listdata.add(new Item_Gridview_Main(5,mcontext.getString(R.string.hands_circle),R.drawable.s_5_ico,null,mcontext.getString(R.string.note_hands_circles),R.drawable.s_5));
		 // This entry gets an empty string as its note, where the other entries read a note string
		 // resource.
		 listdata.add(new Item_Gridview_Main(6,mcontext.getString(R.string.hip_side_bend),R.drawable.s_6_ico,null,"",R.drawable.s_6));
		 listdata.add(new Item_Gridview_Main(7,mcontext.getString(R.string.swings_left_and_right),R.drawable.s_7_ico,null,mcontext.getString(R.string.note_swings),R.drawable.s_7));
		 listdata.add(new Item_Gridview_Main(8,mcontext.getString(R.string.bends_to_legs),R.drawable.s_8_ico,null,mcontext.getString(R.string.note_bends_to_legs),R.drawable.s_8));
		 listdata.add(new Item_Gridview_Main(9,mcontext.getString(R.string.hip_circle),R.drawable.s_9_ico,null,mcontext.getString(R.string.note_hip_circle),R.drawable.s_9));
		 listdata.add(new Item_Gridview_Main(10,mcontext.getString(R.string.knee_circle),R.drawable.s_10_ico,null,mcontext.getString(R.string.note_knee_circle),R.drawable.s_10));
		 listdata.add(new Item_Gridview_Main(11,mcontext.getString(R.string.heel_circles),R.drawable.s_11_ico,null,mcontext.getString(R.string.note_heel_circle),R.drawable.s_11));
		 listdata.add(new Item_Gridview_Main(12,mcontext.getString(R.string.scissor),R.drawable.s_12_iico,null,mcontext.getString(R.string.note_scissor),R.drawable.s_12));
		 listdata.add(new Item_Gridview_Main(13,mcontext.getString(R.string.supperman),R.drawable.s_13_ico,null,mcontext.getString(R.string.note_superman),R.drawable.s_13));
		  
		 return listdata;
	}
	
	/**
	 * Returns the same first four entries as _get_listdata_E1, with the same ids, strings and
	 * drawables, built afresh.
	 */
	public static ArrayList<Item_Gridview_Main> _get_listdata_E1_4(Context mcontext) 
	{
		ArrayList<Item_Gridview_Main> listdata = new ArrayList<Item_Gridview_Main>();
		 listdata.add(new Item_Gridview_Main(1,mcontext.getString(R.string.head_circles), R.drawable.s_1_ico,null,mcontext.getString(R.string.note_headcircle),R.drawable.s_1));
		 listdata.add(new Item_Gridview_Main(2,mcontext.getString(R.string.forearm_circle),R.drawable.s_2_ico,null,mcontext.getString(R.string.note_forearm_circle),R.drawable.s_2));
		 listdata.add(new Item_Gridview_Main(3,mcontext.getString(R.string.hand_circle),R.drawable.s_3_ico,null,mcontext.getString(R.string.note_hand_circle),R.drawable.s_3));
		 listdata.add(new Item_Gridview_Main(4,mcontext.getString(R.string.shoulders_scissors),R.drawable.s_4_ico,null,mcontext.getString(R.string.note_shoulders),R.drawable.s_4));
		 return listdata;
	}
	
	/**
	 * Looks up a warm-up entry by its 1-based id. Any exception, such as an id of 0 or above 13,
	 * is swallowed, and the caller gets an entry made with the no-argument constructor instead.
	 */
	public static Item_Gridview_Main getItem_begin(Context mcontext, int id)
	{
		Item_Gridview_Main item=new Item_Gridview_Main();
		try 
		{
			ArrayList<Item_Gridview_Main> list_all=_get_listdata_E1(mcontext);
			// id 1 maps to index 0. Clearing list_all afterwards only empties the list; the item
			// reference already taken stays valid.
			item=list_all.get(id-1);
			list_all.clear();
		} catch (Exception e) {
		}
		return item;
	}
	
	
	/**
	 * Classic list in fixed order cl_1 to cl_13. That order sets positions 0 to 12 of
	 * getdata_list_All, and so the meaning of the indexes kept in the saved list.
	 */
	public static ArrayList<Pa_Item_prac> getdata_list_cl(Context mcontext) 
	{
		{
			ArrayList<Pa_Item_prac> p_get_list_data=new ArrayList<Pa_Item_prac>();
		    p_get_list_data.add(new Pa_Item_prac(cl_1,mcontext.getString(R.string.str_jumpingjacks),R.drawable.classic_1_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_2,mcontext.getString(R.string.str_wall_sit),R.drawable.classic_2));
		    p_get_list_data.add(new Pa_Item_prac(cl_3,mcontext.getString(R.string.str_push_up),R.drawable.classic_3_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_4,mcontext.getString(R.string.str_abdominal_crunches),R.drawable.classic_4_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_5,mcontext.getString(R.string.str_step_up_onto_chair),R.drawable.classic_5_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_6,mcontext.getString(R.string.str_squats),R.drawable.classic_6_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_7,mcontext.getString(R.string.str_triceps_dips),R.drawable.classic_7_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_8,mcontext.getString(R.string.str_plank),R.drawable.classic_8));
		    p_get_list_data.add(new Pa_Item_prac(cl_9,mcontext.getString(R.string.str_hingh_stepp),R.drawable.classic_9_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_10,mcontext.getString(R.string.str_lunges),R.drawable.classic_10_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_11,mcontext.getString(R.string.str_push_up_rotation),R.drawable.classic_11_1));
		    p_get_list_data.add(new Pa_Item_prac(cl_12,mcontext.getString(R.string.str_side_plank_right),R.drawable.classic_12));
		    p_get_list_data.add(new Pa_Item_prac(cl_13,mcontext.getString(R.string.str_side_),R.drawable.classic_13));
		    
		    return p_get_list_data;
		}
	}
	
	/**
	 * Leg list of 12 entries, leg_1 to leg_12. These fill positions 26 to 37 of getdata_list_All.
	 */
	public static ArrayList<Pa_Item_prac> getdata_list_leg(Context mcontext) 
	{
		{
			ArrayList<Pa_Item_prac> p_get_list_data=new ArrayList<Pa_Item_prac>();
		    p_get_list_data.add(new Pa_Item_prac(leg_1,mcontext.getString(R.string.str_calf_raise),R.drawable.leg_1_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_2,mcontext.getString(R.string.str_curtsy_lunges),R.drawable.leg_2_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_3,mcontext.getString(R.string.str_single_left_calf_raises),R.drawable.leg_3_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_4,mcontext.getString(R.string.str_side_lunges),R.drawable.leg_4_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_5,mcontext.getString(R.string.str_left_lunge_knee_hops),R.drawable.leg_5_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_6,mcontext.getString(R.string.str_single_right_calf_raises),R.drawable.leg_6_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_7,mcontext.getString(R.string.str_bottom_leg_lift_left),R.drawable.leg_7_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_8,mcontext.getString(R.string.str_bottom_leg_lift_right),R.drawable.leg_8_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_9,mcontext.getString(R.string.str_right_lunge_knee_hops),R.drawable.leg_9_1));
		    p_get_list_data.add(new Pa_Item_prac(leg_10,mcontext.getString(R.string.str_side_leg_circle_left),R.drawable.leg_10));
		    p_get_list_data.add(new Pa_Item_prac(leg_11,mcontext.getString(R.string.str_side_leg_circle_right),R.drawable.leg_11));
		    p_get_list_data.add(new Pa_Item_prac(leg_12,mcontext.getString(R.string.str_backward_lunde_with_front_kick_left),R.drawable.leg_12_1));
		    return p_get_list_data;
		  }
	}
	
	/**
	 * Butt list of 10 entries. It is reachable by stt 3 but is not part of getdata_list_All, so
	 * the saved list cannot refer to butt exercises.
	 */
	public static ArrayList<Pa_Item_prac> getdata_list_butt(Context mcontext) 
	{
		ArrayList<Pa_Item_prac> p_get_list_data=new ArrayList<Pa_Item_prac>();
		
		p_get_list_data.add(new Pa_Item_prac(butt_1,mcontext.getString(R.string.str_froggy_glute_lifts),R.drawable.ass_1));
		p_get_list_data.add(new Pa_Item_prac(butt_2,mcontext.getString(R.string.str_butt_bridge),R.drawable.ass_2));
		p_get_list_data.add(new Pa_Item_prac(butt_3,mcontext.getString(R.string.str_donkey_kicks_left),R.drawable.ass_3_1));
		p_get_list_data.add(new Pa_Item_prac(butt_4,mcontext.getString(R.string.str_split_squat_right),R.drawable.ass_4_1));
		p_get_list_data.add(new Pa_Item_prac(butt_5,mcontext.getString(R.string.str_fire_hydrant_left),R.drawable.ass_5_1));
		p_get_list_data.add(new Pa_Item_prac(butt_6,mcontext.getString(R.string.str_fire_hydrant_right),R.drawable.ass_6_1));
		p_get_list_data.add(new Pa_Item_prac(butt_7,mcontext.getString(R.string.str_pile_squats),R.drawable.ass_7_1));
		p_get_list_data.add(new Pa_Item_prac(butt_8,mcontext.getString(R.string.str_donkey_kicks_right),R.drawable.ass_8_1));
		p_get_list_data.add(new Pa_Item_prac(butt_9,mcontext.getString(R.string.str_sumo_squat_calf_raies),R.drawable.ass_9_1));
		p_get_list_data.add(new Pa_Item_prac(butt_10,mcontext.getString(R.string.str_split_squat_left),R.drawable.ass_10_1));
		return p_get_list_data;
	}
	
	/**
	 * Abs list of 13 entries, abs_1 to abs_13. These fill positions 13 to 25 of getdata_list_All.
	 */
	public static ArrayList<Pa_Item_prac> getdata_list_abs(Context mcontext) 
	{
		{
			ArrayList<Pa_Item_prac> p_get_list_data=new ArrayList<Pa_Item_prac>();
		    p_get_list_data.add(new Pa_Item_prac(abs_1,mcontext.getString(R.string.str_jumping_squats),R.drawable.abs_1_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_2,mcontext.getString(R.string.str_reverse_crunches),R.drawable.abs_2_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_3,mcontext.getString(R.string.str_straight_arm_plank),R.drawable.abs_3_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_4,mcontext.getString(R.string.str_russian_twist),R.drawable.abs_4));
		    p_get_list_data.add(new Pa_Item_prac(abs_5,mcontext.getString(R.string.str_bird_dog),R.drawable.abs_5));
		    p_get_list_data.add(new Pa_Item_prac(abs_6,mcontext.getString(R.string.str_burpees),R.drawable.abs_6_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_7,mcontext.getString(R.string.str_long_arm_crunches),R.drawable.abs_7_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_8,mcontext.getString(R.string.str_one_leg_bridge),R.drawable.abs_8_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_9,mcontext.getString(R.string.str_one_leg_push_ups),R.drawable.abs_9_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_10,mcontext.getString(R.string.str_cross_arm_crunches),R.drawable.abs_10));
		    p_get_list_data.add(new Pa_Item_prac(abs_11,mcontext.getString(R.string.str_mountain_climber),R.drawable.abs_11_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_12,mcontext.getString(R.string.str_bridge),R.drawable.abs_12_1));
		    p_get_list_data.add(new Pa_Item_prac(abs_13,mcontext.getString(R.string.str_bicycle_crunches),R.drawable.abs_13_1));
		    
		    return p_get_list_data;
		}
	}
	
	/**
	 * Joins the lists in the order classic, abs, leg into 38 entries. A saved index of 0 is cl_1,
	 * 13 is abs_1 and 26 is leg_1. Changing this order or any list's length would shift the
	 * meaning of indexes already stored in preferences.
	 */
	public static ArrayList<Pa_Item_prac> getdata_list_All(Context mcontext) 
	{
			ArrayList<Pa_Item_prac> p_get_list_data_all=new ArrayList<Pa_Item_prac>();
		    // The list returned by getdata_list_cl is fresh on every call, so it is reused as the
		    // result and the empty list made above is dropped.
		    p_get_list_data_all=getdata_list_cl(mcontext);
		    ArrayList<Pa_Item_prac> p_get_list_1=getdata_list_abs(mcontext);
		    for(int i=0;i<p_get_list_1.size();i++)
		    {
		    	p_get_list_data_all.add(p_get_list_1.get(i));
		    }
		    // Clearing the abs list after copying removes only that list's references; the copied
		    // items stay in the result.
		    p_get_list_1.clear();
		    
		    ArrayList<Pa_Item_prac> p_get_list_2=getdata_list_leg(mcontext);
		    for(int j=0;j<p_get_list_2.size();j++)
		    {
		    	p_get_list_data_all.add(p_get_list_2.get(j));
		    }
		    p_get_list_2.clear();
		return p_get_list_data_all;
	}
	
	
	// str_chuoi holds comma-separated indexes into the combined classic, abs and leg list
	public static ArrayList<Pa_Item_prac> getdata_yourlist(Context mcontext, String str_chuoi) 
	{
		// Items are added in the order of the string, so duplicates are kept. For example, "2,2"
		// yields the cl_3 entry twice.
		ArrayList<Pa_Item_prac> p=new ArrayList<Pa_Item_prac>();
		if(p.size() >0)
		{
			p.clear();
		}
		// Every entry is an index into this 38-item combined list. See getdata_list_All for which
		// range maps to which group.
		ArrayList<Pa_Item_prac> p_get_list_data_all=getdata_list_All(mcontext);
		// String.split drops trailing empty pieces but keeps leading ones. The ",3,7" that
		// _addNewData produces from an empty start becomes ["", "3", "7"].
		String[] list_key = str_chuoi.split(",");
		if(list_key.length >0)
		{
			for(int i=0;i<list_key.length;i++)
			{
				// An entry that is empty, not a number, negative or above 37 makes parseInt or get
				// throw, and that entry is silently skipped. For example, ",3,x,40" gives just the
				// item at index 3.
				try{ p.add(p_get_list_data_all.get(Integer.parseInt(list_key[i]))); } catch (Exception e) {}
				
			}
		}
		p_get_list_data_all.clear();
		return p;
	}
	
	
	/**
	 * Returns the stored index string split into its raw pieces, without parsing. Because
	 * "".split(",") yields one empty piece, the result is never empty: an unset preference gives
	 * [""].
	 */
	public static ArrayList<String> get_shape_data(Context mcontext)
	{
		SharedPreferences sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    	String str_chuoi = sharedpreferences.getString(str_guide_ssd, "");
    	// A stored ",3,7" gives ["", "3", "7"]. Positions in this list therefore count the leading
    	// empty piece, which matters for _remove_ittem_data.
    	String[] list_key = str_chuoi.split(",");
    	ArrayList<String> list_position =new ArrayList<String>();
    	if(list_key != null && list_key.length >0)
    	{
    		for(int i=0;i<list_key.length;i++)
    		{
    			list_position.add(list_key[i]);
    		}
    	}
    	return list_position;
	}
	
	
	/**
	 * Appends one entry by plain string concatenation, with no check for duplicates or valid
	 * numbers. Starting from the unset value "", adding "3" stores ",3", and adding "7" next
	 * stores ",3,7".
	 */
	public static void _addNewData(Context mcontext, String strthem)
	 {
		SharedPreferences sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    	String str_chuoi = sharedpreferences.getString(str_guide_ssd, "");
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The separator always comes before the new entry, so the stored string begins with a
        // comma until _remove_ittem_data rewrites it.
        editor.putString(str_guide_ssd, str_chuoi+","+strthem);
        editor.commit();
	 }
	
	/**
	 * Removes the piece at position from get_shape_data's list and stores the rest joined by
	 * commas. A position outside 0 to size-1 makes remove throw, because the try block covers only
	 * the joining. Example: stored ",3,7" gives ["", "3", "7"]; remove(1) leaves ["", "7"], which
	 * is stored as ",7", while remove(0) leaves ["3", "7"], which is stored as "3,7".
	 */
	public static void _remove_ittem_data(Context mcontext, int position)
	 {
		ArrayList<String> str_chuoi =new ArrayList<String>();
		str_chuoi =get_shape_data(mcontext);
		String v_value="";
		if(str_chuoi.size() >0)
		{
			str_chuoi.remove(position);
			// The first kept piece is written without a comma and each later one with a leading
			// comma. If the first kept piece is empty, the result again begins with a comma.
			for(int i=0;i<str_chuoi.size();i++)
			{try {
				if(i==0)
				 {
					 v_value += str_chuoi.get(i);
				 }else {
					 v_value +=","+str_chuoi.get(i);
				}} catch (Exception e) {
					
				}
			}
		}
		SharedPreferences sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Saving v_value replaces the whole entry. When the list becomes empty, "" is stored, the
        // same as the unset default.
        editor.putString(str_guide_ssd, v_value);
        editor.commit();
	 }
     
	/**
	 * Maps an exercise key to its image frames in display order, loading each one through
	 * Resources.getDrawable. Most keys give one or two frames. abs_6 and abs_11 give four, and
	 * leg_5, leg_9 and leg_12 give three. A key that matches no branch, such as one from another
	 * list family, returns an empty list.
	 */
	public static ArrayList<Drawable> p_get_list_draw(Context mcontext, String sdd)
	{
		ArrayList<Drawable> list_img = new ArrayList<Drawable>();
		if(list_img.size() > 0)
		{
			list_img.clear();
		}
		
		if(sdd.equals(cl_1))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_1_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_1_2)); 
		} else if(sdd.equals(cl_2))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_2));
		} else if(sdd.equals(cl_3))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_3_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_3_2)); 
		} else if(sdd.equals(cl_4))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_4_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_4_2)); 
		} else if(sdd.equals(cl_5))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_5_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_5_2)); 
		} else if(sdd.equals(cl_6))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_6_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_6_2)); 
		} else if(sdd.equals(cl_7))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_7_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_7_2)); 
		} else if(sdd.equals(cl_8))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_8));
		}else if(sdd.equals(cl_9))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_9_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_9_2)); 
		} else if(sdd.equals(cl_10))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_10_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_10_2)); 
		} else if(sdd.equals(cl_11))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_11_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_11_2)); 
		} else if(sdd.equals(cl_12))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_12));
		} else if(sdd.equals(cl_13))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.classic_13)); 
		}
		else if(sdd.equals(abs_1))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_1_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_1_2)); 
		} else if(sdd.equals(abs_2))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_2_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_2_2)); 
		} else if(sdd.equals(abs_3))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_3_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_3_2)); 
		} else if(sdd.equals(abs_4))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_4));
		} else if(sdd.equals(abs_5))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_5));
		} else if(sdd.equals(abs_6))
		{
			 // abs_6 lists abs_6_2 twice, as the second and fourth frames, giving the sequence 1,
			 // 2, 3, 2.
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_6_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_6_2)); 
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_6_3));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_6_2)); 
		}else if(sdd.equals(abs_7))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_7_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_7_2)); 
		} else if(sdd.equals(abs_8))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_8_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_8_2)); 
		} else if(sdd.equals(abs_9))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_9_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_9_2)); 
		} else if(sdd.equals(abs_10))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_10));
		} else if(sdd.equals(abs_11))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_11_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_11_2)); 
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_11_3));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_11_4)); 
		} else if(sdd.equals(abs_12))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_12_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_12_2)); 
		} else if(sdd.equals(abs_13))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_13_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.abs_13_2)); 
		}else if(sdd.equals(butt_1))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_1));
		} else if(sdd.equals(butt_2))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_2));
		} else if(sdd.equals(butt_3))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_3_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_3_2)); 
		} else if(sdd.equals(butt_4))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_4_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_4_2)); 
		} else if(sdd.equals(butt_5))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_5_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_5_2)); 
		} else if(sdd.equals(butt_6))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_6_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_6_2)); 
		}
		else if(sdd.equals(butt_7))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_7_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_7_2)); 
		} else if(sdd.equals(butt_8))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_8_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_8_2)); 
		} else if(sdd.equals(butt_9))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_9_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_9_2)); 
		} else if(sdd.equals(butt_10))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_10_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.ass_10_2)); 
		} 
		else if(sdd.equals(leg_1))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_1_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_1_2)); 
		}else if(sdd.equals(leg_2))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_2_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_2_2)); 
		} else if(sdd.equals(leg_3))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_3_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_3_2)); 
		} else if(sdd.equals(leg_4))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_4_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_4_2)); 
		} else if(sdd.equals(leg_5))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_5_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_5_2)); 
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_5_3));
		} else if(sdd.equals(leg_6))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_6_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_6_2)); 
		} else if(sdd.equals(leg_7))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_7_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_7_2)); 
		}else if(sdd.equals(leg_8))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_8_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_8_2)); 
		} else if(sdd.equals(leg_9))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_9_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_9_2)); 
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_9_3));
		} else if(sdd.equals(leg_10))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_10));
		} else if(sdd.equals(leg_11))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_11));
		}else if(sdd.equals(leg_12))
		{
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_12_1));
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_12_2)); 
			 list_img.add(mcontext.getResources().getDrawable(R.drawable.leg_12_3));
		}
		return list_img;
	}
	
	
	/**
	 * Finds the item whose key equals sdd in the list chosen by stt. Codes other than 1, 2, 3, 4
	 * and 6 leave the list empty. In that case, or when sdd is not found, the result is an item
	 * made with the no-argument constructor. sdd must not be null, since equals is called on it.
	 */
	public static Pa_Item_prac p_getItem_cl(Context mcontext,String sdd, final int stt)
	{
		Pa_Item_prac item=new Pa_Item_prac();
		ArrayList<Pa_Item_prac> p_get_list_data=new ArrayList<Pa_Item_prac>();
		// stt 6 reads the saved index string and rebuilds that list through getdata_yourlist, so a
		// key is found there only if its index is stored.
		if(stt == 1)
		{
			p_get_list_data=getdata_list_cl(mcontext);
		} else if(stt == 2)
		{
			p_get_list_data=getdata_list_abs(mcontext);
		}
		else if(stt == 3)
		{
			p_get_list_data=getdata_list_butt(mcontext);
		}
		else if(stt == 4)
		{
			p_get_list_data=getdata_list_leg(mcontext);
		} else if(stt == 6)
		{
			 SharedPreferences sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        	String str_chuoi = sharedpreferences.getString(str_guide_ssd, "");   
			p_get_list_data=getdata_yourlist(mcontext,str_chuoi);
		}
		
		// The loop does not stop at a match, so with duplicate keys the last match wins.
		// Duplicates in the saved list hold equal items, so the result is the same.
		for(int i=0;i<p_get_list_data.size();i++)
		{
			if(sdd.equals(p_get_list_data.get(i).getSdd()))
			{
				item=p_get_list_data.get(i);
			}
		}
		p_get_list_data.clear();
		return item;
	}
	
	
	/**
	 * Returns the 1-based position of sdd and the list length as "pos/size". For example, cl_3
	 * with stt 1 gives "3/13", and butt_10 with stt 3 gives "10/10". A key that is not found gives
	 * "".
	 */
	public static String get_str_title1(Context mcontext,String sdd, final int stt)
	{
		String str_position="";
		// The classic list is loaded first, so any stt other than 2, 3, 4 and 6 falls back to it.
		// p_getItem_cl falls back to an empty list instead.
		ArrayList<Pa_Item_prac> p_get_list_data=getdata_list_cl(mcontext);
		if(stt == 1)
		{
			p_get_list_data=getdata_list_cl(mcontext);
		} else if(stt == 2)
		{
			p_get_list_data=getdata_list_abs(mcontext);
		}
		else if(stt == 3)
		{
			p_get_list_data=getdata_list_butt(mcontext);
		}
		else if(stt == 4)
		{
			p_get_list_data=getdata_list_leg(mcontext);
		} 
		else if(stt == 6)
		{
			 SharedPreferences sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
	        	String str_chuoi = sharedpreferences.getString(str_guide_ssd, "");   
				p_get_list_data=getdata_yourlist(mcontext,str_chuoi);
		}
		for(int i=0;i<p_get_list_data.size();i++)
		{
			if(sdd.equals(p_get_list_data.get(i).getSdd()))
			{
				// Later matches overwrite earlier ones. With "5,5" saved, cl_6 with stt 6 reports
				// "2/2".
				str_position=(i+1)+"/"+p_get_list_data.size();
			}
		}
		p_get_list_data.clear();
		return str_position;
	}
	
	
	// Returns the key after sdd in the chosen list, wrapping to the first one at the end
	public static String get_next_idd(Context mcontext,String sdd, final int stt)
	{
		int tu=0;
		// As in get_str_title1, stt codes other than 2, 3, 4 and 6 use the classic list.
		ArrayList<Pa_Item_prac> p_get_list_data=getdata_list_cl(mcontext);
		if(stt == 1)
		{
			p_get_list_data=getdata_list_cl(mcontext);
		} else if(stt == 2)
		{
			p_get_list_data=getdata_list_abs(mcontext);
		}
		else if(stt == 3)
		{
			p_get_list_data=getdata_list_butt(mcontext);
		}
		else if(stt == 4)
		{
			p_get_list_data=getdata_list_leg(mcontext);
		}
		else if(stt == 6)
		{
			 SharedPreferences sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
	        	String str_chuoi = sharedpreferences.getString(str_guide_ssd, "");   
				p_get_list_data=getdata_yourlist(mcontext,str_chuoi);
		}
		// tu ends as one past the last matching index. If sdd is not present, tu stays 0, so the
		// first key is returned.
		for(int i=0;i<p_get_list_data.size();i++)
		{
			if(sdd.equals(p_get_list_data.get(i).getSdd()))
			{
				tu=i+1;
			}
		}
		// Example: butt_10 with stt 3 sits at index 9, so tu becomes 10, which equals the size of
		// 10, and it wraps to 0, giving butt_1.
		if(tu==p_get_list_data.size())
		{
			tu=0;
		}
		// The chosen list must not be empty, since get(tu) runs even when it is. An empty or
		// unparseable saved list with stt 6 makes this get throw IndexOutOfBoundsException.
		String next_sdd=p_get_list_data.get(tu).getSdd();
		p_get_list_data.clear();
		return next_sdd;
	}

}
