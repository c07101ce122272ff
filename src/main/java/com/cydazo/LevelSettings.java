package com.cydazo;

/**
 * Per-level settings kept as strings and parsed on every getter call. A malformed value therefore
 * throws NumberFormatException when it is read, not when the table is built.
 */
public class LevelSettings {
	private String[][] levels;
	public LevelSettings(){	
		// 30 rows are allocated but only rows 0-9 are filled, and the level index is zero-based.
		// Rows 10-29 stay null: the int and float getters throw on them, and the background
		// getters return null.
		levels = new String[30][6];
		// Initialize levels for ex. 30
		
		// 1 Level
		levels[0][0] = "162"; // stock
		levels[0][1] = "1"; // far bg
		levels[0][2] = "0"; // sky
		levels[0][3] = "1"; // boxes
		levels[0][4] = "1"; // to win
		levels[0][5] = "1.0"; // boxes size
		
		// 2 Level
		levels[1][0] = "166"; // stock
		levels[1][1] = "2"; // far bg
		levels[1][2] = "1"; // sky
		levels[1][3] = "2"; // boxes
		levels[1][4] = "1"; // to win
		levels[1][5] = "0.8"; // boxes size
				
		// 3 Level
		levels[2][0] = "153"; // stock
		levels[2][1] = "0"; // far bg
		levels[2][2] = "2"; // sky
		levels[2][3] = "3"; // boxes
		levels[2][4] = "2"; // to win
		levels[2][5] = "0.5"; // boxes size
		
		// 4 Level
		levels[3][0] = "155"; // stock
		levels[3][1] = "0"; // far bg
		levels[3][2] = "2"; // sky
		levels[3][3] = "3"; // boxes
		levels[3][4] = "2"; // to win
		levels[3][5] = "0.5"; // boxes size
		
		// 5 Level
		levels[4][0] = "165"; // stock
		levels[4][1] = "2"; // far bg
		levels[4][2] = "1"; // sky
		levels[4][3] = "4"; // boxes
		levels[4][4] = "2"; // to win
		levels[4][5] = "0.4"; // boxes size
		
		// 6 Level
		levels[5][0] = "183"; // stock
		levels[5][1] = "1"; // far bg
		levels[5][2] = "0"; // sky
		levels[5][3] = "4"; // boxes
		levels[5][4] = "2"; // to win
		levels[5][5] = "0.35"; // boxes size
				
		// 7 Level
		levels[6][0] = "162"; // stock
		levels[6][1] = "3"; // far bg
		levels[6][2] = "1"; // sky
		levels[6][3] = "4"; // boxes
		levels[6][4] = "3"; // to win
		levels[6][5] = "0.3"; // boxes size
		
		// 8 Level
		levels[7][0] = "176"; // stock
		levels[7][1] = "1"; // far bg
		levels[7][2] = "2"; // sky
		levels[7][3] = "5"; // boxes
		levels[7][4] = "2"; // to win
		levels[7][5] = "0.25"; // boxes size
		
		// 9 Level
		levels[8][0] = "169"; // stock
		levels[8][1] = "0"; // far bg
		levels[8][2] = "1"; // sky
		levels[8][3] = "1"; // boxes
		levels[8][4] = "1"; // to win
		levels[8][5] = "0.3"; // boxes size
		
		// 10 Level
		levels[9][0] = "158"; // stock
		levels[9][1] = "1"; // far bg
		levels[9][2] = "0"; // sky
		levels[9][3] = "6"; // boxes
		levels[9][4] = "4"; // to win
		levels[9][5] = "0.1"; // boxes size
	}
	
	/**
	 * Column 0 is "stock", e.g. level index 0 gives 162.
	 */
	public int GetStock(int level){
		return Integer.parseInt(levels[level][0]);
	}
	
	public int GetBoxes(int level){
		return Integer.parseInt(levels[level][3]);
	}
	
	public int GetBoxesToWin(int level){
		return Integer.parseInt(levels[level][4]);
	}
	
	public String GetBackgroundSky(int level){
		return levels[level][2];
	}
	
	public String GetBackgroundFar(int level){
		return levels[level][1];
	}
	
	/**
	 * Parsed as float, e.g. "0.35" gives 0.35f for level index 5.
	 */
	public float GetBoxesSize(int level){
		return Float.parseFloat(levels[level][5]);
	}
	
}
