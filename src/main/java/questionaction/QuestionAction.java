/*
 * Models question actions as value types under one interface: AnswerPick carries a boolean answer,
 * and CtaClick has a single shared instance behind a private constructor. Equality is by value, so
 * two AnswerPick objects with the same answer are equal and hash alike, and any CtaClick equals
 * any other.
 */
package questionaction;

public interface QuestionAction {
  final class AnswerPick implements QuestionAction {
    private final boolean answer;

    public AnswerPick(boolean answer) {
      this.answer = answer;
    }

    public final boolean answer() {
      return answer;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof QuestionAction.AnswerPick)) {
        return false;
      }
      QuestionAction.AnswerPick other = (QuestionAction.AnswerPick) o;
      return answer == other.answer;
    }

    @Override
    public int hashCode() {
      // Boolean.hashCode gives one fixed value for true and another for false, so equal picks
      // always share a hash.
      return Boolean.hashCode(answer);
    }

    @Override
    public String toString() {
      return "AnswerPick(answer=" + answer + ")";
    }
  }

  final class CtaClick implements QuestionAction {
    public static final QuestionAction.CtaClick INSTANCE = new QuestionAction.CtaClick();

    private CtaClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof QuestionAction.CtaClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A fixed constant stays consistent with equals, since every CtaClick compares equal to
      // every other.
      return -1671171949;
    }

    @Override
    public String toString() {
      return "CtaClick";
    }
  }
}
