/*
 * Static lookup tables that share one index: 25 full-size drawables, their 25 thumbnails, four
 * 25-entry coordinate arrays and 25 font asset names. Any index from 0 to 24 therefore selects one
 * entry from every table.
 */
package com.zenvonia.my.name.pics;

public class Constants {
    public static final int tag_image = 1;

    /**
     * Resource ids of the full-size images, in the same order as thumb_imageSrc, so a thumbnail's
     * position is also the position of its full image.
     */
    public static int[] imageSrc={
            R.drawable.obj_1,R.drawable.obj_2,R.drawable.obj_3,
            R.drawable.obj_4,R.drawable.obj_5,R.drawable.obj_6,
            R.drawable.obj_7,R.drawable.obj_8,R.drawable.obj_9,
            R.drawable.obj_10,R.drawable.obj_11,R.drawable.obj_12,
            R.drawable.obj_13,R.drawable.obj_14,R.drawable.obj_15,
            R.drawable.obj_16,R.drawable.obj_17,R.drawable.obj_18,
            R.drawable.obj_19,R.drawable.obj_20,R.drawable.obj_21,
            R.drawable.obj_22,R.drawable.obj_23,R.drawable.obj_24,
            R.drawable.obj_25
    };
    public static int[] thumb_imageSrc={
            R.drawable.thumb_obj_1,R.drawable.thumb_obj_2,R.drawable.thumb_obj_3,
            R.drawable.thumb_obj_4,R.drawable.thumb_obj_5,R.drawable.thumb_obj_6,
            R.drawable.thumb_obj_7,R.drawable.thumb_obj_8,R.drawable.thumb_obj_9,
            R.drawable.thumb_obj_10,R.drawable.thumb_obj_11,R.drawable.thumb_obj_12,
            R.drawable.thumb_obj_13,R.drawable.thumb_obj_14,R.drawable.thumb_obj_15,
            R.drawable.thumb_obj_16,R.drawable.thumb_obj_17,R.drawable.thumb_obj_18,
            R.drawable.thumb_obj_19,R.drawable.thumb_obj_20,R.drawable.thumb_obj_21,
            R.drawable.thumb_obj_22,R.drawable.thumb_obj_23,R.drawable.thumb_obj_24,
            R.drawable.thumb_obj_25
    };
    /**
     * Values use the 600-unit frame that MyCustomView scales by widthPixels/600. Passed as its x
     * argument on a 1080px-wide screen, 221 becomes 1080*221/600 = 397.
     */
    public static int[] x={221,33,368,304,192,
            173,350,142,334,169,
            401,35,313,338,288,
            156,263,202,170,309,
            188,63,173,265,141,};

    public static int[] y={418,247,356,336,414,
            360 ,232,348,302, 303,
            255  ,368, 474,302,422,
            409 ,350,486,240,109,
            450,188,144,429,332,};

    /**
     * Paired with x and y by index, lx and ly give a second point. Entry 0 runs from (221,418) to
     * (413,418), which is level; entry 19 runs from (309,109) to (487,246), which slopes.
     */
    public static int[] lx={ 413,316,508,418,437,
            411,478,459,465,  427,
            501, 398, 581, 547, 455,
            306, 313 ,389,301,487,
            410, 515, 440, 591, 464,};

    public static int[] ly={ 418,352,356,228,377,
            240,386,256,302,  303,
            490,368,429,529,337,
            316,334,486,368,246,
            450,188,144,429,281,};

    /**
     * Asset file names, extensions included, in the form that Typeface.createFromAsset in
     * MyCustomView takes as an asset path; the case of the extension varies between entries.
     */
    public static String[] font={
            "font1.ttf", "font2.ttf", "font3.ttf",
            "font4.otf", "font5.ttf", "font6.TTF",
            "font7.TTF", "font8.TTF", "font9.TTF",
            "font10.ttf", "font11.ttf", "font12.ttf",
            "font13.otf", "font14.TTF", "font15.ttf",
            "font16.ttf","font17.TTF","font18.TTF",
            "font19.TTF","font20.TTF","font21.TTF","font10.ttf",
            "font23.otf","font24.TTF","font25.TTF"};
}
