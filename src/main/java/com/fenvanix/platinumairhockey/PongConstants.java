/*
 * Shared constant table for the game: every field of an interface is implicitly public, static and
 * final, so these values are fixed and visible to any class that uses the interface. It groups
 * player modes, screen and sprite sizes, AI difficulty tuning, paddle and wall identifiers, and
 * network message codes.
 */
package com.fenvanix.platinumairhockey;

public interface PongConstants {
	short	TWO_PLAYER					= 2;
	short	SINGLE_PLAYER				= 1;
	short	NETWORK_PLAYER				= 3;

	int		BAll_INIT_POS				= 240;

	int		FONT_SIZE					= 60;

	// PADDING
	int		CONRNER_PADDING				= 23;
	int		LEFT_RIGHT_PADDING			= 23;
	int		CONRNER_WIDTH				= 200;

	int		ANG_CORNER_X_PADDING		= 50;
	int		ANG_CORNER_Y_PADDING		= 70;

	// DIV FACTOR for getting the joint - meet point
	int		DIV_FACTOR					= 1;

	/**
	 * The background offset is minus half the game size: -1350 / 2 = -675 and -800 / 2 = -400.
	 */
	int		BACKGROUND_X				= -675;
	int		BACKGROUND_Y				= -400;

	int		SCORE_PADDING				= 60;

	// PLAYERS
	int		PLAYER_LEFT					= -500;
	int		PLAYER_RIGHT				= 100;
	boolean medium						= true;
	// SCORE PANEL
	short	ScoreLeftXPadding			= -90;
	short	ScoreRightXPadding			= 58;
	// SCORE POPUP FOR GOALS
	short	popupLeftX					= -500;
	short	popupLeftY					= -335;
	short	popupRightX					= 340;
	short	popupRightY					= -335;

	// BALL DEAD SPEED
	float	BALL_DEAD_SPEED				= 3f;

	// LEFT & RIGHT INTERSECTION TARGET POINTS FOR PADDLE
	int		RIGHT_INT_POS_X				= 500;
	int		RIGHT_INT_POS_Y				= 0;

	int		LEFT_INT_POS_X				= -500;
	int		LEFT_INT_POS_Y				= 0;

	// MEDIUM
	float	MEDIUM						= 2f;
	/**
	 * Across EASY, MEDIUM and HARD each of the four values rises: factor 1.5, 2, 3.5; speed 60,
	 * 75, 100; O 0.8, 0.9, 1; reattack 2, 5, 10.
	 */
	int		MEDIUM_SPEED				= 75;
	float	MEDIUM_O					= 0.9f;
	int		REATTACK_TIME_MEDIUM		= 5;

	// EASY
	float	EASY						= 1.5f;
	int		EASY_SPEED					= 60;
	float	EASY_O						= 0.8f;
	int		REATTACK_TIME_EASY			= 2;

	// HARD
	float	HARD						= 3.5f;
	int		HARD_SPEED					= 100;
	float	HARD_O						= 1f;
	int		REATTACK_TIME_HARD			= 10;

	/**
	 * Single shared instances created once when the interface is initialized; the two paddles name
	 * each other as opponent (0 and 1), while the ball and both walls use opponent 2.
	 */
	PaddleUserData	PADDLE_LEFT			= new PaddleUserData(0, 1, "L");
	PaddleUserData	PADDLE_RIGHT		= new PaddleUserData(1, 0, "R");
	PaddleUserData	BALL				= new PaddleUserData(2, 2, "B");
	PaddleUserData	LEFT_WALL			= new PaddleUserData(3, 2, "LW");
	PaddleUserData	RIGHT_WALL			= new PaddleUserData(4, 2, "RW");

	/**
	 * The play limits are symmetric and sit 95 units inside each edge of the half-width: 675 - 580
	 * = 95.
	 */
	int		GAME_LEFT_LIMIT				= -580;
	int		GAME_RIGHT_LIMIT			= 580;
	int		GAME_WIDTH					= 1350;
	int		GAME_WIDTH_HALF				= 675;
	int		GAME_HEIGHT					= 800;
	int		GAME_HEIGHT_HALF			= 400;
	int		GAME_CENTER					= 98;

	// ball + half
	int		BALL_WIDTH					= 97;
	/**
	 * Halves use integer division: 97 / 2 = 48 here, and 195 / 2 = 97 for the paddle.
	 */
	int		BALL_WIDTH_HALF				= 48;
	int		BALL_HEIGHT					= 97;
	int		BALL_HEIGHT_HALF			= 48;

	int		PADDLE_WIDTH				= 195;
	int		PADDLE_WIDTH_HALF			= 97;
	int		PADDLE_HEIGHT				= 195;
	int		PADDLE_HEIGHT_HALF			= 97;

	int		PADDLE_TEXTURE				= 256;
	int		BALL_TEXTURE				= 128;
	int		GOAL_TEXTURE_X				= 1024;
	int		GOAL_TEXTURE_Y				= 256;

	int		AI_X_LIMIT					= 480;
	int		AI_Y_LIMIT					= 380;
	int		AI_Y_LIMIT_RIGHT			= 180;

	// DEFENSIVE POSITIONING
	int		AI_DFENSIVE_LOWER			= 250;
	int		AI_DFENSIVE_UPPER			= 500;

	// OFFENSIVE POSITIONING
	int		AI_OFFENSIVE_LOWER			= 97;
	int		AI_OFFENSIVE_UPPER			= 250;

	int		AI_ATTATK_LIMIT				= -20;

	int		AI_DIV_FACTOR				= 1;
	float	AI_TRACK_AREA_POS			= 500;

	float	BALL_DAMPING				= 0.25f;
	float	BALL_DAMPING_AI				= 0.45f;
	float	JUMP_SPEED					= 1f;
	float	JUMP_SPEED_TRACKING			= 0.5f;

	int		TRANSMIT_DELAY				= 15;

	// FLURRY
	String	Flurry_Key					= "YOUR_FLURRY_API_KEY";

	// Network
	int		SERVER_PORT					= 4444;
	short	FLAG_MESSAGE_SERVER_SET_PADDLEID	= 1;
	short	FLAG_MESSAGE_SERVER_UPDATE_SCORE	= 2;
	short	FLAG_MESSAGE_SERVER_UPDATE_BALL		= 3;
	short	FLAG_MESSAGE_SERVER_UPDATE_PADDLE	= 4;
	/**
	 * This client flag reuses the value 1 of FLAG_MESSAGE_SERVER_SET_PADDLEID, so a flag value
	 * alone does not tell the two sets apart.
	 */
	short	FLAG_MESSAGE_CLIENT_MOVE_PADDLE		= 1;

	/**
	 * Each server message code is a distinct power of two, so several can be combined in one
	 * value, e.g. SCORE_UPDATE | INC_SCORE = 1 | 4 = 5, while SCORE_NOT_UPDATE is 0 and sets no
	 * bit.
	 */
	short	SERVER_MSG_DEC_SCORE		= 8;
	short	SERVER_MSG_INC_SCORE		= 4;
	short	SERVER_MSG_GAME_RESET		= 2;
	short	SERVER_MSG_SCORE_UPDATE		= 1;
	short	SERVER_MSG_SCORE_NOT_UPDATE	= 0;
	short	SERVER_MSG_WALL_CONTACT		= 16;
	short	SERVER_MSG_PADDLE_CONTACT	= 32;
	short	SERVER_MSG_GAME_OVER		= 64;

	int		FPS	= 60;
}
