/*
 * Defines five stateless actions as nested singleton classes that implement the marker interface
 * LeaveAction. Each class has a private constructor and a public INSTANCE, so callers can test an
 * action with instanceof or equals. Its equals accepts any object of the same class, hashCode
 * returns a fixed constant and toString returns the class's simple name.
 */
package app.leave;

public interface LeaveAction {
   public static final class CanLeaveSafely implements LeaveAction {
      /**
       * Only this instance is created inside the class, because the constructor below is private.
       */
      public static final CanLeaveSafely INSTANCE = new CanLeaveSafely();

      private CanLeaveSafely() {
      }

      @Override
      public boolean equals(Object other) {
         // The identity check returns early for the usual case, where both sides are INSTANCE.
         if (this == other) {
            return true;
         } else if (!(other instanceof CanLeaveSafely)) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // A constant hash keeps hashCode consistent with equals, since every CanLeaveSafely
         // counts as equal to every other.
         return 1135484533;
      }

      @Override
      public String toString() {
         return "CanLeaveSafely";
      }
   }

   /**
    * Same singleton pattern as CanLeaveSafely, with its own hash constant and name.
    */
   public static final class ConfirmDialogLeave implements LeaveAction {
      public static final ConfirmDialogLeave INSTANCE = new ConfirmDialogLeave();

      private ConfirmDialogLeave() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ConfirmDialogLeave)) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return 1319477859;
      }

      @Override
      public String toString() {
         return "ConfirmDialogLeave";
      }
   }

   /**
    * Same singleton pattern: equality holds for any CtaClick, and the hash stays fixed.
    */
   public static final class CtaClick implements LeaveAction {
      public static final CtaClick INSTANCE = new CtaClick();

      private CtaClick() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof CtaClick)) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return -1014191796;
      }

      @Override
      public String toString() {
         return "CtaClick";
      }
   }

   /**
    * Same singleton pattern, with toString returning "ResendCodeClick".
    */
   public static final class ResendCodeClick implements LeaveAction {
      public static final ResendCodeClick INSTANCE = new ResendCodeClick();

      private ResendCodeClick() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ResendCodeClick)) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return -1936469204;
      }

      @Override
      public String toString() {
         return "ResendCodeClick";
      }
   }

   /**
    * Same singleton pattern; equals is false for null or any other LeaveAction.
    */
   public static final class UpClick implements LeaveAction {
      public static final UpClick INSTANCE = new UpClick();

      private UpClick() {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof UpClick)) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return 1669518649;
      }

      @Override
      public String toString() {
         return "UpClick";
      }
   }
}
