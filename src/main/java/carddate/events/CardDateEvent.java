/*
 * Defines the card-date screen events as a marker interface with nested implementations. Two
 * events carry a selected date as year, month and day integers, compare by value over all three
 * and hash with a 31-based formula. The rest are field-less singletons reached through INSTANCE,
 * equal by type and hashed to a fixed constant. Date parts are stored exactly as passed, with no
 * range or calendar check, so zero or negative values are kept.
 */
package carddate.events;

public interface CardDateEvent {

	/**
	 * Immutable holder for a chosen expiration date; the constructor takes year, month and day in
	 * that order, unlike the field declaration order.
	 */
	public final static class ExpirationDateSelected implements CardDateEvent {
		private final int day;
		private final int month;
		private final int year;

		public final int getDay() {
			return this.day;
		}

		public final int getMonth() {
			return this.month;
		}

		public final int getYear() {
			return this.year;
		}

		public ExpirationDateSelected(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			// An IssueDateSelected with the same numbers is not equal to this one, because the
			// instanceof check rejects other event types.
			if (!(obj instanceof ExpirationDateSelected)) {
				return false;
			}
			ExpirationDateSelected expirationDateSelected = (ExpirationDateSelected) obj;
			if (this.year != expirationDateSelected.year) {
				return false;
			}
			if (this.month != expirationDateSelected.month) {
				return false;
			}
			if (this.day != expirationDateSelected.day) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Integer.hashCode returns the value itself, so year 1, month 2, day 3 gives
			// (1*31+2)*31+3 = 1026.
			return (((Integer.hashCode(this.year) * 31) + Integer.hashCode(this.month)) * 31) + Integer.hashCode(this.day);
		}

		@Override
		public String toString() {
			return "ExpirationDateSelected(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ")";
		}
	}

	/**
	 * Same shape and rules as ExpirationDateSelected; equal numbers in both types give equal hash
	 * codes, but the two never compare equal.
	 */
	public final static class IssueDateSelected implements CardDateEvent {
		private final int day;
		private final int month;
		private final int year;

		public final int getDay() {
			return this.day;
		}

		public final int getMonth() {
			return this.month;
		}

		public final int getYear() {
			return this.year;
		}

		public IssueDateSelected(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof IssueDateSelected)) {
				return false;
			}
			IssueDateSelected issueDateSelected = (IssueDateSelected) obj;
			if (this.year != issueDateSelected.year) {
				return false;
			}
			if (this.month != issueDateSelected.month) {
				return false;
			}
			if (this.day != issueDateSelected.day) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return (((Integer.hashCode(this.year) * 31) + Integer.hashCode(this.month)) * 31) + Integer.hashCode(this.day);
		}

		@Override
		public String toString() {
			return "IssueDateSelected(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ")";
		}
	}

	public final static class CtaClick implements CardDateEvent {
		/**
		 * The events from here on have no fields, so one shared instance per type is enough.
		 */
		public static final CtaClick INSTANCE = new CtaClick();

		private CtaClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof CtaClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return -1068595240;
		}

		@Override
		public String toString() {
			return "CtaClick";
		}
	}

	public final static class ExpirationInputClick implements CardDateEvent {
		public static final ExpirationInputClick INSTANCE = new ExpirationInputClick();

		private ExpirationInputClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof ExpirationInputClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 1265913453;
		}

		@Override
		public String toString() {
			return "ExpirationInputClick";
		}
	}

	/**
	 * A separate type from ExpirationInputClick, so a handler can tell which date input was
	 * clicked by type alone.
	 */
	public final static class IssueDateInputClick implements CardDateEvent {
		public static final IssueDateInputClick INSTANCE = new IssueDateInputClick();

		private IssueDateInputClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof IssueDateInputClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 1798693093;
		}

		@Override
		public String toString() {
			return "IssueDateInputClick";
		}
	}

	/**
	 * A separate type from AddressEvent.RetryLoadClick, so the two retry events never compare
	 * equal.
	 */
	public final static class RetryLoadClick implements CardDateEvent {
		public static final RetryLoadClick INSTANCE = new RetryLoadClick();

		private RetryLoadClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof RetryLoadClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 467547386;
		}

		@Override
		public String toString() {
			return "RetryLoadClick";
		}
	}
}
