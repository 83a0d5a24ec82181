/*
 * Adapts a plain View click into a call that also carries a fixed source id, so one Listener can
 * tell many clickable views apart.
 */
package callback;

import android.view.View;

/**
 * Hands a view's click to its binding, with the id of the expression that listens.
 */
public final class ClickListener implements View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public ClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    mListener.onClick(mSourceId, view);
  }

  public interface Listener {
    void onClick(int sourceId, View view);
  }
}
