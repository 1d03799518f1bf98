package app.core.value;

/**
 * Singleton unit value, printed as "kotlin.Unit".
 */
public final class UnitObject {
    public static final UnitObject INSTANCE = new UnitObject();

    private UnitObject() {}

    @Override
    public String toString() {
        // Fixed text so printing matches the output of Kotlin's Unit.
        return "kotlin.Unit";
    }
}
