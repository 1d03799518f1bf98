package onboarding;

public abstract class StringIds {

    /**
     * The field name is the value in hex: 0x7f1400e2 equals 2132017378.
     */
    public static int string7f1400e2 = 2132017378;
}
