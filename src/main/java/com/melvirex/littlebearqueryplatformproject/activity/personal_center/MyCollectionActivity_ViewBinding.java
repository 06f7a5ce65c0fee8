/*
 * Binds the views of MyCollectionActivity's layout to that activity's fields and later releases
 * them. The constructor looks up each id in the source view, casts it to the field's type and
 * stores it on the target. unbind drops the stored target first and then nulls every field it set,
 * so the activity holds no views after teardown.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melvirex.littlebearqueryplatformproject.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null marks the bindings as already cleared.
     */
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source
        // or the view is not the given class, so a layout change fails here rather than as a later
        // null.
        target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
        target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
        target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
        target.myCollectAllSortLayout = Utils.findRequiredViewAsType(source, R.id.my_collect_all_sort_layout, "field 'myCollectAllSortLayout'", FrameLayout.class);
        target.myCollectAllStateLayout = Utils.findRequiredViewAsType(source, R.id.my_collect_all_state_layout, "field 'myCollectAllStateLayout'", FrameLayout.class);
        target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
        target.collectionListLv = Utils.findRequiredViewAsType(source, R.id.collection_list_lv, "field 'collectionListLv'", PullToRefreshListView.class);
        target.myCollectionDeleteLayout = Utils.findRequiredViewAsType(source, R.id.my_collection_delete_layout, "field 'myCollectionDeleteLayout'", FrameLayout.class);
        target.myCollectSortTv = Utils.findRequiredViewAsType(source, R.id.my_collect_sort_tv, "field 'myCollectSortTv'", TextView.class);
        target.myCollectStatusTv = Utils.findRequiredViewAsType(source, R.id.my_collect_status_tv, "field 'myCollectStatusTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even a partly finished unbind counts as
        // done.
        this.target = null;

        target.titleBackImgLayout = null;
        target.titleLayoutTv = null;
        target.titleRightLayoutTv = null;
        target.myCollectAllSortLayout = null;
        target.myCollectAllStateLayout = null;
        target.sortLayout = null;
        target.collectionListLv = null;
        target.myCollectionDeleteLayout = null;
        target.myCollectSortTv = null;
        target.myCollectStatusTv = null;
    }
}
