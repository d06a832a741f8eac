/*
 * Binds a download holder's views. Each view is looked up by its id in the source, cast to the
 * holder's field type and stored in that field. The two buttons are also wired so that a tap calls
 * the holder's download or delete method. unbind clears the same six fields.
 */
package com.meltevo.gift.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class DownloadHolder$$ViewBinder<T extends DownloadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field when the id is missing, so the
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'download'");
    target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // download only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.download();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'delete'");
    target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay set on the views themselves.
    target.iv = null;
    target.tv_title = null;
    target.tv_progress = null;
    target.btn_download = null;
    target.btn_delete = null;
    target.progressBar = null;
  }
}
