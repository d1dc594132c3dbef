/*
 * Holds four int insets as a value object. equals and hashCode read the same four fields, so equal
 * instances always share a hash, and toString prints them in top, bottom, left, right order. The
 * fields start at zero and this class has no setters.
 */
package app.insets;

public final class HostInsets {
    private int top;

    private int bottom;

    private int left;

    private int right;

    @Override
    public int hashCode() {
        // Combines the fields in order with the usual multiplier of 31. With top=1 and the rest 0
        // the result goes 1, 31, 961, 29791; all zeros give 0. The products wrap silently on int
        // overflow.
        int result = Integer.hashCode(this.top);
        result = 31 * result + Integer.hashCode(this.bottom);
        result = 31 * result + Integer.hashCode(this.left);
        result = 31 * result + Integer.hashCode(this.right);
        return result;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getTop() {
        return this.top;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof admits no subclasses and equality stays symmetric; a
        // null argument also returns false here.
        if (!(other instanceof HostInsets)) {
            return false;
        }
        HostInsets otherHostInsets = (HostInsets) other;

        if (this.top != otherHostInsets.top) {
            return false;
        }
        if (this.bottom != otherHostInsets.bottom) {
            return false;
        }
        if (this.left != otherHostInsets.left) {
            return false;
        }
        if (this.right != otherHostInsets.right) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "HostInsets(top=" + this.top + ", bottom=" + this.bottom + ", left=" + this.left + ", right="
                + this.right + ')';
    }
}
