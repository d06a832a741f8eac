/*
 * Shows one download task in a list row, filling the icon and title from the task at the given
 * position. Its view fields are filled by the generated binder, and the two buttons route to
 * download and delete.
 */
package com.meltevo.gift.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.data.TaskInfo;
import com.meltevo.gift.util.ImageLoader;
import com.selrevel.framework.base.BaseHolder;

import java.util.List;

public class DownloadHolder extends BaseHolder<TaskInfo> {
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_progress)
    TextView tv_progress;
    @Bind(R.id.btn_download)
    Button btn_download;
    @Bind(R.id.btn_delete)
    Button btn_delete;
    @Bind(R.id.progressbar)
    ProgressBar progressBar;

    public DownloadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setDatas(List<TaskInfo> mDatas, int position) {
        // The base class runs first with the same list and position before this row's views are
        // filled.
        super.setDatas(mDatas, position);

        // The icon URL is a fixed host prefix followed by the task's icon path. The same position
        // indexes the list for the title, so it must be within the list's bounds.
        ImageLoader.load(mContext, "http://p1.cdn.example/" + mDatas.get(position).getGameIcon(), iv);
        tv_title.setText(mDatas.get(position).getGameName());
    }

    @OnClick(R.id.btn_download)
    public void download() {

    }

    @OnClick(R.id.btn_delete)
    public void delete() {

    }
}
