/*
 * Describes which leaderboard tab to show. One of three setters fixes the type and, for game tabs,
 * the range, which TableTab.show reads along with categoryName to pick a state. Each setter writes
 * only its own fields, so after setAll or setCategory an earlier range stays in place, and setGame
 * leaves the category values unchanged.
 */
package com.miritia.leaderboard;

import bririvia.language.Function;

public class TableTabInfo {
    public static final int TYPE_GAME = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_ALL = 3;

    public int type;
    public int range;
    public String categoryID;
    public String categoryName;
    public RecordsInfo recordsInfo;

    public Function _function_setGame = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            setGame((Integer) args[0]);
            return null;
        }
    };
    public Function _function_setCategory = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            setCategory((String) args[0], (String) args[1]);
            return null;
        }
    };
    public Function _function_setAll = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            setAll();
            return null;
        }
    };

	public TableTabInfo() throws Exception {
        
    }

    /**
     * TableTab.show maps range values 1 to 9 to states; any other value selects none.
     */
    public void setGame(int rangeObj) throws Exception {
        type = TYPE_GAME;
        range = rangeObj;
    }

    public void setCategory(String categoryIDObj, String categoryNameObj) throws Exception {
        type = TYPE_CATEGORY;
        categoryID = categoryIDObj;
        categoryName = categoryNameObj;
    }

    public void setAll() throws Exception {
        type = TYPE_ALL;
    }
}
