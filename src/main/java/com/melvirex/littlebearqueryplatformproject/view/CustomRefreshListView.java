/*
 * Runs a four-state machine from touch events. onTouchEvent measures the drag from the point where
 * tracking began, sets the header's top padding from it and picks a state. showState is the one
 * place that sets the state and applies each state's padding, spinner and text. REFRESHING ignores
 * new drags until onRefreshComplete() returns the view to DONE. The tracking flag and startY carry
 * the drag from the down and move branches to the up branch.
 */
package com.melvirex.littlebearqueryplatformproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh: pulled down from its first row further than the header height
 * and released, it shows "正在刷新..." and calls OnRefreshListener.onRefresh(); the owner calls
 * onRefreshComplete() when the load is done, which hides the header again.
 */
public class CustomRefreshListView extends ListView {

    /**
     * The states of the header; after construction only showState assigns state.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /**
     * The header moves by a third of the finger's travel.
     */
    private static final int RATIO = 3;

    private LinearLayout headerView;
    private ProgressBar headerProgress;
    private TextView headerText;
    /**
     * 50 dp in pixels, for example 150 px at density 3. It is both the row height and the pull
     * needed for RELEASE_TO_REFRESH, so with RATIO 3 the finger travels 450 px.
     */
    private int headerHeight;
    private int state = DONE;
    private float startY;
    /**
     * True while a drag that began with the list at its first position is followed; startY only
     * has meaning while it is set.
     */
    private boolean tracking = false;
    private OnRefreshListener refreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public CustomRefreshListView(Context context) {
        super(context);
        initHeader(context);
    }

    public CustomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public CustomRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader(context);
    }

    private void initHeader(Context context) {
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        // The header wraps a row of fixed height; a negative top padding hides as much of the row
        // as it is tall.
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.HORIZONTAL);
        headerContent.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        // The spinner is a square three fifths of the row, for example 90 px for a 150 px row.
        int progressSize = headerHeight * 3 / 5;
        headerContent.addView(headerProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
        headerText = new TextView(context);
        headerContent.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        headerView = new LinearLayout(context);
        headerView.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                ListView.LayoutParams.WRAP_CONTENT));
        // Added as a non-selectable header, so it is position 0, and getFirstVisiblePosition() ==
        // 0 below means the header row is on screen.
        addHeaderView(headerView, null, false);
        // Starts hidden, since DONE sets the top padding to -headerHeight.
        showState(DONE);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Ends a refresh and hides the header.
     */
    public void onRefreshComplete() {
        showState(DONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag can only start with the list at its top and no refresh running.
                if (getFirstVisiblePosition() == 0 && state != REFRESHING) {
                    tracking = true;
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // If the finger went down while the list was scrolled, tracking starts at the
                // first move after the list reaches the top, measured from that point.
                if (!tracking && getFirstVisiblePosition() == 0 && state != REFRESHING) {
                    tracking = true;
                    startY = ev.getY();
                }
                if (tracking && state != REFRESHING) {
                    // For example, a 300 px move gives pull 100; with headerHeight 150 the padding
                    // is -50 and the state is PULL_TO_REFRESH. A 450 px move gives pull 150 and
                    // RELEASE_TO_REFRESH.
                    int pull = (int) ((ev.getY() - startY) / RATIO);
                    if (pull > 0) {
                        headerView.setPadding(0, pull - headerHeight, 0, 0);
                        showState(pull >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                        // Keeps the list pinned at the top; returning true keeps the move from
                        // ListView, so the rows don't scroll while the header is pulled.
                        setSelection(0);
                        return true;
                    } else if (state != DONE) {
                        showState(DONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are handled the same way. Releasing past the threshold starts the
                // refresh, releasing short of it hides the header, and a running refresh is left
                // alone.
                tracking = false;
                if (state == RELEASE_TO_REFRESH) {
                    showState(REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (state == PULL_TO_REFRESH) {
                    showState(DONE);
                }
                break;
        }
        // Down events, moves that don't pull the header, and releases still reach ListView, so
        // normal scrolling and clicks work.
        return super.onTouchEvent(ev);
    }

    private void showState(int newState) {
        state = newState;
        switch (state) {
            case DONE:
                // Hidden above the first row.
                headerView.setPadding(0, -headerHeight, 0, 0);
                headerProgress.setVisibility(View.GONE);
                headerText.setText("下拉刷新");
                break;
            case PULL_TO_REFRESH:
                headerProgress.setVisibility(View.GONE);
                headerText.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                headerProgress.setVisibility(View.GONE);
                headerText.setText("松开刷新");
                break;
            case REFRESHING:
                // Zero padding shows the full row for as long as the load runs.
                headerView.setPadding(0, 0, 0, 0);
                headerProgress.setVisibility(View.VISIBLE);
                headerText.setText("正在刷新...");
                break;
        }
    }
}
