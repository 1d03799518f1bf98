/*
 * Defines the address-screen events as a marker interface with nested implementations. Each nested
 * class has no fields, hides its constructor and exposes one shared INSTANCE, so callers use the
 * singleton instead of creating objects. Equality depends only on the runtime type, hashCode
 * returns a fixed constant per class, and toString returns the simple class name. Because equals
 * and hashCode agree, the events work as map keys. The CellClick sub-interface groups the address
 * and map cell clicks, so a handler can match both with one type check.
 */
package address.events;

public interface AddressEvent {

	/**
	 * Common supertype for exactly two events, AddressCellClick and MapCellClick; every other
	 * event implements AddressEvent directly.
	 */
	public interface CellClick extends AddressEvent {
	}

	public final static class AddressCellClick implements CellClick {
		/**
		 * Sole instance; the private constructor below stops other code from creating more.
		 */
		public static final AddressCellClick INSTANCE = new AddressCellClick();

		private AddressCellClick() {
		}

		/**
		 * Any AddressCellClick equals any other because the class has no fields; the identity
		 * check is only a fast path.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof AddressCellClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// A fixed constant stays consistent with equals, since all instances of this type
			// compare equal.
			return 1858096797;
		}

		@Override
		public String toString() {
			return "AddressCellClick";
		}
	}

	public final static class CopyAddressInClipboardClick implements AddressEvent {
		public static final CopyAddressInClipboardClick INSTANCE = new CopyAddressInClipboardClick();

		private CopyAddressInClipboardClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof CopyAddressInClipboardClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return -1324034261;
		}

		@Override
		public String toString() {
			return "CopyAddressInClipboardClick";
		}
	}

	public final static class CtaCancelClick implements AddressEvent {
		public static final CtaCancelClick INSTANCE = new CtaCancelClick();

		private CtaCancelClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof CtaCancelClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return -1384817495;
		}

		@Override
		public String toString() {
			return "CtaCancelClick";
		}
	}

	public final static class CtaDownloadClick implements AddressEvent {
		public static final CtaDownloadClick INSTANCE = new CtaDownloadClick();

		private CtaDownloadClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof CtaDownloadClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return -1547671397;
		}

		@Override
		public String toString() {
			return "CtaDownloadClick";
		}
	}

	public final static class DateCellClick implements AddressEvent {
		public static final DateCellClick INSTANCE = new DateCellClick();

		private DateCellClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof DateCellClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 443051565;
		}

		@Override
		public String toString() {
			return "DateCellClick";
		}
	}

	/**
	 * Second CellClick implementation, so a check against CellClick matches it as well as
	 * AddressCellClick.
	 */
	public final static class MapCellClick implements CellClick {
		public static final MapCellClick INSTANCE = new MapCellClick();

		private MapCellClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof MapCellClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return -556234827;
		}

		@Override
		public String toString() {
			return "MapCellClick";
		}
	}

	public final static class OpenInMapClick implements AddressEvent {
		public static final OpenInMapClick INSTANCE = new OpenInMapClick();

		private OpenInMapClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof OpenInMapClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 167596390;
		}

		@Override
		public String toString() {
			return "OpenInMapClick";
		}
	}

	/**
	 * A separate type from CardDateEvent.RetryLoadClick, so the instanceof check in equals keeps
	 * the two retry events unequal.
	 */
	public final static class RetryLoadClick implements AddressEvent {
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
			return 185411621;
		}

		@Override
		public String toString() {
			return "RetryLoadClick";
		}
	}

	/**
	 * Like the other events here, it is matched by type rather than by state, and it implements
	 * AddressEvent, not CellClick.
	 */
	public final static class CancelConfirmClick implements AddressEvent {
		public static final CancelConfirmClick INSTANCE = new CancelConfirmClick();

		private CancelConfirmClick() {
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof CancelConfirmClick)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 512520813;
		}

		@Override
		public String toString() {
			return "CancelConfirmClick";
		}
	}
}
