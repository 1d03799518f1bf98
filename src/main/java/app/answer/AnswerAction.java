/*
 * Models the user actions of an answer screen as a closed set of value objects: a yes/no pick that
 * carries its boolean, and a stateless button click. Both classes define equals and hashCode by
 * value, so two picks of the same answer compare equal and all clicks compare equal.
 */
package app.answer;

public interface AnswerAction {
    public static final class AnswerPick implements AnswerAction {

        private final boolean answer;

        public AnswerPick(boolean answer) {
            this.answer = answer;
        }

        public final boolean getAnswer() {
            return answer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AnswerPick)) return false;
            AnswerPick answerPick = (AnswerPick) o;
            return answer == answerPick.answer;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(answer);
        }

        @Override
        public String toString() {
            return "AnswerPick(answer=" + answer + ")";
        }

    }

    public static final class CtaClick implements AnswerAction {

        /**
         * Shared instance. The private constructor keeps callers on this one object, yet equals
         * still accepts any CtaClick.
         */
        public static final CtaClick INSTANCE = new CtaClick();

        private CtaClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CtaClick)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash is consistent with equals, because every CtaClick equals every other.
            return 1824118023;
        }

        @Override
        public String toString() {
            return "CtaClick";
        }
    }
}
