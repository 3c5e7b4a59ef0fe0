package unnamed;

import android.view.View;

/**
 * <p>
 * Interface for views that can set a custom EmptyView.
 */
public interface EmptyViewHost
{
    /**
     * Set the Empty View.
     *
     * @param newEmptyView - New Empty View.
     */
    public void setEmptyViewInternal( View newEmptyView );
}
