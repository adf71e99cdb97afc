/*
 * Holds the game's shared settings as static fields, so every caller reads and writes one copy.
 * These include scores, menu choices, difficulty, and for each venue an asset path set, font file
 * and pair of text colors. The live selections (background, paddle, ball, font, colors) start as
 * the CLASSIC set, and nothing here changes them or keeps them in step with the flags.
 */
package com.fenvanix.platinumairhockey;

import android.graphics.Color;

//This class file contains the data required to handle the back ground images, score, paddle
public class DataSet {
	
	public static boolean bgEnabled = true;
	public static boolean firstTimeLaunch = true;
	
	/**
	 * Player ids run from 0 to 2.
	 */
	public static final int PLAYER1 = 0;
	public static final int PLAYER2 = 1;
	public static final int WIRELESS_PLAYER2 = 2;
	
	/**
	 * Both scores start at zero; nothing here resets them.
	 */
	public static int PLAYER_A_SCORE = 0;
	public static int PLAYER_B_SCORE = 0;
	
	public static int playerMenu = 0;
	
	public static boolean GAME_RESET = false;
	public static boolean upgrade = false;
	
	public static short pointsValue = 7;
	
	/**
	 * Difficulty ids run from 0 to 2; difficultyLevel starts at 1, which is MEDIUM, in step with
	 * the level flags and speeds below.
	 */
	public static final int EASY = 0;
	public static final int MEDIUM = 1;
	public static final int HARD = 2;
	
	public static int difficultyLevel = MEDIUM;
	
	/**
	 * Venue ids run from 0 to 4, and every per-venue group below lists its five entries in this
	 * same order.
	 */
	public static final int CLASSIC = 0;
	public static final int CASINO = 1;
	public static final int BASKETBALL = 2;
	public static final int SOCCER = 3;
	public static final int PREHISTORIC = 4;
	
	/**
	 * Each venue has two text colors. For CLASSIC they are blue and red, matching the starting
	 * fontcolor and fontcolorR.
	 */
	public static final int CLASSIC_FONTCL = Color.BLUE;
	public static final int CASINO_FONTCL = Color.DKGRAY;
	public static final int BASKETBALL_FONTCL = Color.RED;
	public static final int SOCCER_FONTCL = Color.WHITE;
	public static final int PREHISTORIC_FONTCL = Color.WHITE;
	
	public static final int CLASSIC_FONTCR = Color.RED;
	public static final int CASINO_FONTCR = Color.DKGRAY;
	public static final int BASKETBALL_FONTCR = Color.RED;
	public static final int SOCCER_FONTCR = Color.WHITE;
	public static final int PREHISTORIC_FONTCR = Color.WHITE;
	
	/**
	 * Starts at 0, which is CLASSIC, matching the starting background, paddle, ball and font.
	 */
	public static int venueMenu = 0;
	
	public static String CLASSIC_BACKGROUNDS = "gfx/air_hockey_app20.png";
	public static String CASINO_BACKGROUNDS = "gfx/air_hockey_app17.jpg";
	public static String BASKETBALL_BACKGROUNDS = "gfx/air_hockey_app13.jpg";
	public static String SOCCER_BACKGROUNDS = "gfx/soccerbackground.jpg";
	public static String PREHISTORIC_BACKGROUNDS = "gfx/air_hockey_app42.jpg";
	
	public static String CLASSIC_PADDLES =   "gfx/classic_03.png";
	public static String CASINO_PADDLES      =  "gfx/casino_03.png";
	public static String BASKETBALL_PADDLES = "gfx/basketball_03.png";
	public static String SOCCER_PADDLES = "gfx/soccerpuck1.png";
	public static String PREHISTORIC_PADDLES = "gfx/rehistoric_03.png";
	
	public static String CLASSIC_BALLS = "gfx/classic_07.png";
	public static String CASINO_BALLS      =  "gfx/casino_07.png";
	public static String BASKETBALL_BALLS = "gfx/basketball_07.png";
	public static String SOCCER_BALLS = "gfx/soccerball.png";
	public static String PREHISTORIC_BALLS = "gfx/rehistoric_07.png";

	
	public static String CLASSIC_FONT = "All Star Resort.ttf";
	public static String CASINO_FONT     = "TJB_____.TTF";
	public static String BASKETBALL_FONT = "All Star Resort.ttf";
	public static String SOCCER_FONT = "Krungthep.ttf";
	public static String PREHISTORIC_FONT = "slayer11.TTF";

	/**
	 * These repeat the CLASSIC literals rather than referring to the CLASSIC fields, so
	 * reassigning a CLASSIC field later leaves these values unchanged.
	 */
	public static String background = "gfx/air_hockey_app20.png";
	public static String paddle = "gfx/classic_03.png";
	public static String ball = "gfx/classic_07.png";
	/**
	 * GOAL_DARK has no per-venue variant, so every venue shares one path.
	 */
	public static String GOAL_DARK = "gfx/gole.png";
	public static String font = "All Star Resort.ttf";
	
	public static int fontcolor = Color.BLUE;
	public static int fontcolorR = Color.RED;
		
	/**
	 * Only mediumLevel starts true, matching difficultyLevel; exactly one flag is true at the
	 * start.
	 */
	public static boolean easyLevel = false;
	public static boolean mediumLevel = true;
	public static boolean hardLevel = false;
	
	/**
	 * Only classicbg starts true, matching venueMenu 0 and the CLASSIC background.
	 */
	public static boolean classicbg = true;
	public static boolean bbbg = false;
	public static boolean soccerbg = false;
	public static boolean casinobg = false;
	public static boolean phbg = false;
	
	//Velocity
	public static int BALL_MAX_SPEED = 75;
}
