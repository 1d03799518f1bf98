/*
 * An event type whose one member, CtaClick, is a singleton with type-based equality, a fixed hash
 * and a fixed name. It is a different type from UiEvent.CtaClick, so the two never compare equal.
 */
package cta;

public interface CtaEvent {

    final class CtaClick implements CtaEvent {
        public static final CtaClick INSTANCE = new CtaClick();

        private CtaClick() {
        }

        public boolean equals(Object obj) {
            if(this != obj) {
                return obj instanceof CtaClick;
            }
            return true;
        }

        public int hashCode() {
            return 818490370;
        }

        public String toString() {
            return "CtaClick";
        }
    }
}
