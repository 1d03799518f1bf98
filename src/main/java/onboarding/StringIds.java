package onboarding;

public abstract class StringIds {

    /**
     * The field name is the value in hex: 0x7f1400e2 equals 2132017378.
     */
    public static int string7f1400e2 = 2132017378;

    /** The accessibility label of an address prediction row, with its position. */
    public static int predictionPosition = com.soldania.R.string.address_prediction_a11y;
}
