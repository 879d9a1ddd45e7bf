/*
 * Holds a power-up's description text and formats it for a quantity by replacing a token with
 * quantityBase multiplied by that quantity. The shorter constructors fill in defaults: no token, a
 * base of 1, a maxQuantity of 1 and a maxDecimalPoints of Integer.MAX_VALUE.
 */
package com.miritia.leaderboard;

import bririvia.language.Function;
import bririvia.language.Num;

public class PowerUpInfo {
    public int type;
    public String description;
    public String quantityToken;
    public double quantityBase;
    public int maxQuantity;
    public int maxDecimalPoints;
    public int price;

    public Function _function_getDescription = new Function(this) {
        @Override
        public Object call(Object... nxArguments) throws Exception {
            return PowerUpInfo.this.getDescription(((int)(Integer)nxArguments[0]));
        }
    };

    /**
     * No constructor sets type or price, so both stay 0 until assigned.
     */
    public PowerUpInfo(String description) throws Exception {
        this(description, null, 1, 1, Integer.MAX_VALUE);
    }

    public PowerUpInfo(String description, String quantityToken) throws Exception {
        this(description, quantityToken, 1, 1, Integer.MAX_VALUE);
    }

    public PowerUpInfo(String description, String quantityToken, double quantityBase) throws Exception {
        this(description, quantityToken, quantityBase, 1, Integer.MAX_VALUE);
    }

    public PowerUpInfo(String description, String quantityToken, double quantityBase, int maxQuantity) throws Exception {
        this(description, quantityToken, quantityBase, maxQuantity, Integer.MAX_VALUE);
    }

    public PowerUpInfo(String description, String quantityToken, double quantityBase, int maxQuantity, int maxDecimalPoints) throws Exception {
        this.description = description;
        this.quantityToken = quantityToken;
        this.quantityBase = quantityBase;
        this.maxQuantity = maxQuantity;
        this.maxDecimalPoints = maxDecimalPoints;
    }

    /**
     * Without a token, the description is returned unchanged. For example, a base of 1.5 and a
     * quantity of 3 put 4.5, formatted by Num.toString with maxDecimalPoints, in place of the
     * token.
     */
    public String getDescription(int quantity) throws Exception {
        if (this.quantityToken == null) {
            return this.description;
        }
        return bririvia.language.String.replace(this.description, this.quantityToken, Num.toString(this.quantityBase * quantity, this.maxDecimalPoints));
    }
}
