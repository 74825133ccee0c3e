/*
 * Carries the list's own Parcelable state alongside the view's superclass state so both survive
 * parceling. writeToParcel writes the base state and then the list state, and the parcel
 * constructor reads them back in that same order. CREATOR routes both createFromParcel forms to
 * that constructor, passing null when no class loader is given.
 */
package se.emilsjolander.stickylistheaders;

import android.annotation.TargetApi;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SavedStickyHeaderState extends View.BaseSavedState {

	public Parcelable getListState() {
		return listState;
	}

	private final Parcelable listState;

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// This must come after super so that the order matches what the parcel constructor reads.
		out.writeParcelable(listState, flags);
	}

	public SavedStickyHeaderState(Parcelable superState, Parcelable listState) {
		super(superState);
		this.listState = listState;
	}

	private SavedStickyHeaderState(Parcel in, ClassLoader classLoader) {
		super(in);
		// A null loader falls back to this class's own loader so that the list's own state class
		// can be resolved.
		listState = in.readParcelable(classLoader == null ? SavedStickyHeaderState.class.getClassLoader() : classLoader);
	}

	public static final Parcelable.Creator<SavedStickyHeaderState> CREATOR = new CompatCreator();

	/**
	 * Implementing ClassLoaderCreator lets a caller supply the class loader needed to rebuild the
	 * nested list state.
	 */
	@TargetApi(13)
	public static class CompatCreator implements Parcelable.Creator<SavedStickyHeaderState>,
			Parcelable.ClassLoaderCreator<SavedStickyHeaderState> {

		private CompatCreator() {
		}

		@Override
		public SavedStickyHeaderState createFromParcel(Parcel in) {
			return new SavedStickyHeaderState(in, null);
		}

		@Override
		public SavedStickyHeaderState createFromParcel(Parcel in, ClassLoader classLoader) {
			return new SavedStickyHeaderState(in, classLoader);
		}

		@Override
		public SavedStickyHeaderState[] newArray(int size) {
            return new SavedStickyHeaderState[size];
        }

	}

}
