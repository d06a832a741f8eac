/*
 * Connects the item layout's views to an AttentionListHolder. bind looks up each required view by
 * resource id, casts it into the matching holder field, and attaches debounced click listeners
 * that forward to turnPage, download, deleteTask and delete. unbind clears the same fields. bind
 * must run before any holder method reads those fields. The quoted description strings are only
 * used in the finder's error message when a view is missing or has the wrong type.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class AttentionListHolder$$ViewBinder<T extends AttentionListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener has to come right after
        // its own findRequiredView to land on the intended view.
        View view;
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe, "field 'swipeLayout'");
        // The icon both fills a field and gets a click handler, which is why its lookup
        // description names both.
        view = finder.findRequiredView(source, R.id.mine_item_game_icon, "field 'icon' and method 'turnPage'");
        target.icon = finder.castView(view, R.id.mine_item_game_icon, "field 'icon'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a fast double tap calls turnPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.turnPage();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_plate, "field 'tv_plate'");
        target.tv_plate = finder.castView(view, R.id.tv_plate, "field 'tv_plate'");
        view = finder.findRequiredView(source, R.id.tv_server, "field 'tv_server'");
        target.tv_server = finder.castView(view, R.id.tv_server, "field 'tv_server'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention'");
        target.tv_attention = finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
        view = finder.findRequiredView(source, R.id.ll_download, "field 'll_download'");
        target.ll_download = finder.castView(view, R.id.ll_download, "field 'll_download'");
        view = finder.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'download'");
        target.btn_download = finder.castView(view, R.id.btn_download, "field 'btn_download'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.download();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'deleteTask'");
        target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.deleteTask();
            }
        });
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
        target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
        view = finder.findRequiredView(source, R.id.tv_speed, "field 'tv_speed'");
        target.tv_speed = finder.castView(view, R.id.tv_speed, "field 'tv_speed'");
        // The view id is tv_btn_delete but the field is tv_delete; the two names differ, so search
        // by both when tracing this view.
        view = finder.findRequiredView(source, R.id.tv_btn_delete, "field 'tv_delete' and method 'delete'");
        target.tv_delete = finder.castView(view, R.id.tv_btn_delete, "field 'tv_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.delete();
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners set in bind stay on the views and still hold the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.swipeLayout = null;
        target.icon = null;
        target.tv_plate = null;
        target.tv_server = null;
        target.tv_name = null;
        target.tv_attention = null;
        target.ll_download = null;
        target.btn_download = null;
        target.btn_delete = null;
        target.progressBar = null;
        target.tv_progress = null;
        target.tv_speed = null;
        target.tv_delete = null;
    }
}
