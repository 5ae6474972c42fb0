/*
 * A LinearLayout that puts a pull-down refresh header above and a pull-up load-more footer below
 * one AdapterView or ScrollView child. All movement comes from the header's topMargin:
 * -headerHeight hides it, 0 shows it fully, and values below -headerHeight shift the column up to
 * reveal the footer. onInterceptTouchEvent takes a drag once shouldIntercept finds the child at an
 * edge and sets pullDirection; onTouchEvent passes each move to updateHeader or updateFooter, and
 * on release starts a refresh or load or snaps back. The caller must then call
 * onHeaderRefreshComplete or onFooterRefreshComplete, because until then no new pull is
 * intercepted.
 */
package com.zx.hwotc.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.util.LogUtil;

public class PullToRefreshView extends LinearLayout {
    private static final String TAG = "PullToRefreshView";
    // 刷新状态
    private static final int STATUS_PULL_TO_REFRESH = 2;
    private static final int STATUS_RELEASE_TO_REFRESH = 3;
    private static final int STATUS_REFRESHING = 4;
    // 加载更多状态
    private static final int STATUS_FOOTER_PULL_TO_REFRESH = 2;
    private static final int STATUS_FOOTER_RELEASE_TO_REFRESH = 3;
    private static final int STATUS_FOOTER_REFRESHING = 4;
    // 下拉上拉
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 0;
    // 阻尼系数
    private static final float DEFAULT_DAMP = 0.3f;
    private LayoutInflater inflater;
    // 头部视图
    private View headerView;
    // 头部的图标
    private ImageView headerImage;
    // 头部的提示语
    private TextView headerHint;
    // 加载更多视图
    private View footerView;
    // 加载更多的图标
    private ImageView footerImage;
    // 加载更多的旋转动画
    private ProgressBar footerProgress;
    // 加载更多的提示语
    private TextView footerHint;
    // 循环加载的动画
    private AnimationDrawable loadingAnimation;
    // 向上旋转的动画
    private RotateAnimation rotateUp;
    // 向下旋转的动画
    private RotateAnimation rotateDown;
    // 记录最后一次触摸的Y坐标
    private int lastTouchY;
    // 头部视图高度
    private int headerHeight;
    // 尾部视图高度
    private int footerHeight;
    // 当前刷新状态
    private int headerState;
    // 当前加载更多状态
    private int footerState;
    // 子列表视图
    private AdapterView<?> adapterView;

    private ScrollView scrollView;
    // refresh回调
    private OnRefreshListener refreshListener;
    // header下拉回调
    private OnHeaderPullListener headerPullListener;
    // load更多回调
    private OnLoadMoreListener loadMoreListener;
    // footer上拉回调
    private OnFooterPullListener footerPullListener;

    /**
     * Set only in shouldIntercept and never cleared, so it keeps the last gesture's value; its
     * default 0 equals PULL_UP.
     */
    private int pullDirection;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 1 初始化刷新动画
     * 2 添加刷新头
     */
    private void init() {
        // rotateUp turns the arrow from 0 to -180 degrees and rotateDown turns it back, both about
        // its center over 250ms; fillAfter holds the final angle until clearAnimation.
        rotateUp = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(250);
        rotateDown.setFillAfter(true);
        inflater = LayoutInflater.from(getContext());
        // Runs from the constructor before any XML children are added, so the header becomes child
        // 0.
        addHeaderView();
    }

    /**
     * 测量刷新view
     */
    private void measureChild(View child) {
        // A view inflated with a null parent, like the header, has no layout params, hence the
        // MATCH_PARENT/WRAP_CONTENT default.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            //width是两边贴边,height 根据你所包含的子view或内容来确定大小
            lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        //测量大小
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int childHeightSpec;
        int tempHeight = lp.height;
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so any height that is not fixed is
        // measured UNSPECIFIED and the child reports its natural height.
        if (tempHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children exist, so the footer is appended last; findScrollableChild
        // relies on header first and footer last.
        addFooterView();
        findScrollableChild();
    }

    /**
     * 1 按下时记录触摸点
     * 2 移动超过15px且子视图已滑到边缘时拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Raw screen Y; lastTouchY is not advanced on MOVE here, so deltaY is the total travel
        // since ACTION_DOWN.
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastTouchY;
                LogUtil.logDebug("PullToRefreshView", "onInterceptTouchEvent deltaY:" + deltaY);
                // Moves under 15px stay with the child; once this returns true the rest of the
                // gesture goes to onTouchEvent, whose first delta is still measured from the down
                // point.
                if (Math.abs(deltaY) >= 15 && shouldIntercept(deltaY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;

    }

    /**
     * 1 如果正在刷新或加载则不拦截
     * 2 adapterView 或 scrollView 滑到顶部时下拉, 滑到底部时上拉
     */
    private boolean shouldIntercept(int deltaY) {
        // 如果正在刷新不拦截
        if (headerState == STATUS_REFRESHING || footerState == STATUS_FOOTER_REFRESHING) {
            // While a refresh or load runs, drags stay with the child until the matching complete
            // method resets the state.
            return false;
        }

        if (adapterView != null) {
            if (deltaY > 0) {
                // 第一个Item
                View child = adapterView.getChildAt(0);

                if (child == null) {
                    // 没有任何item，直接返回
                    return false;
                }

                // Pull down only when the list shows its first item at its top edge.
                if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
                    // 头部fully visible且是第一个item
                    pullDirection = PULL_DOWN;
                    return true;
                }
                int top = child.getTop();
                int padding = adapterView.getPaddingTop();
                // 第一个item的顶部与列表上内边距相差不超过8px
                if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {
                    pullDirection = PULL_DOWN;
                    return true;
                }

            } else if (deltaY < 0) {
                // 最后一个item
                View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if (child == null) {
                    // 没有任何item，直接返回
                    return false;
                }
                // 滑到底部(显示最后一个item, 并且最后一个item完全显示)
                if (child.getBottom() <= getHeight()
                        && adapterView.getLastVisiblePosition() == (adapterView.getCount() - 1)) {
                    pullDirection = PULL_UP;
                    return true;
                }
            }

        }
        // Also reached when an AdapterView exists but did not claim the drag, so a layout holding
        // both falls through to the ScrollView test.
        if (scrollView != null) {
            // 子scroll view
            View child = scrollView.getChildAt(0);
            // Bottom test example: content 2000px tall, layout 800px, scrollY 1200 gives 2000 <=
            // 2000, so an upward drag is taken.
            if (deltaY > 0 && scrollView.getScrollY() == 0) {
                // 滑至顶部
                pullDirection = PULL_DOWN;
                return true;
            } else if (deltaY < 0 && (child.getMeasuredHeight() <= getHeight()
                    + scrollView.getScrollY())) {
                // 滑至底部
                pullDirection = PULL_UP;
                return true;
            }
        }
        return false;
    }

    /**
     * 处理下拉/上拉拖动及松手
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Unlike interception, lastTouchY advances on each move, so updateHeader and updateFooter
        // receive per-event deltas.
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                LogUtil.logDebug(TAG, "mLastMotionY===========" + lastTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastTouchY;
                if (pullDirection == PULL_DOWN) {
                    LogUtil.logDebug(TAG, "deltaY===========" + deltaY);
                    updateHeader(deltaY);
                } else if (pullDirection == PULL_UP) {
                    updateFooter(deltaY);
                }
                lastTouchY = y;
                break;
            // On release the header margin decides: a down pull at 0 or more refreshes; for an up
            // pull with headerHeight 100 and footerHeight 80, -180 or lower loads while -150 snaps
            // back to -100.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 获取当前头部距离顶部多少距离
                int topMargin = getHeaderTopMargin();
                // 如果是下拉刷新
                if (pullDirection == PULL_DOWN) {
                    if (topMargin >= 0) {
                        // 刷新状态
                        startHeaderRefresh();
                    } else {
                        // 恢复头部的隐藏位置
                        setHeaderTopMargin(-headerHeight);
                    }
                } else if (pullDirection == PULL_UP) {// 如果是上拉刷新
                    if (Math.abs(topMargin) >= headerHeight + footerHeight) {
                        startFooterRefresh();
                    } else {
                        setHeaderTopMargin(-headerHeight);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 更新刷新头
     */
    private void updateHeader(int deltaY) {
        // Notified on every move, before the margin changes.
        if (headerPullListener != null) {
            headerPullListener.onHeaderPull(this);
        }
        // 当前刷新头距离顶部多少px
        int newTopMargin = adjustTopMargin(deltaY);
        // 释放刷新
        if (newTopMargin >= 0 && headerState != STATUS_RELEASE_TO_REFRESH) {
            // The state guard lets this branch run once per crossing, so the arrow animation is
            // not restarted on each move.
            LogUtil.logDebug(TAG, "newTopMargin >= 0 ..........");
            headerHint.setText(R.string.pull_to_refresh_footer_release_label);
            headerImage.startAnimation(rotateDown);
            headerState = STATUS_RELEASE_TO_REFRESH;
        } else if (newTopMargin < 0) {// 下拉刷新
            // This branch has no guard and runs on every move below 0, resetting the hint and
            // clearing any kept rotation.
            LogUtil.logDebug(TAG, "newTopMargin <= 0 ..........");
            headerImage.clearAnimation();
            LogUtil.logDebug(TAG, "newTopMargin ============ 0 ..........");
            headerHint.setText(R.string.pull_to_refresh_pull_label);
            headerState = STATUS_PULL_TO_REFRESH;
        }
    }

    /**
     * 更新加载更多
     */
    private void updateFooter(int deltaY) {
        if (footerPullListener != null) {
            footerPullListener.onFooterPull(this);
        }
        // Threshold is headerHeight + footerHeight, the margin at which the footer is fully
        // revealed; both branches are guarded so each runs once per crossing.
        int newTopMargin = adjustTopMargin(deltaY);
        if (Math.abs(newTopMargin) >= (headerHeight + footerHeight)
                && footerState != STATUS_FOOTER_RELEASE_TO_REFRESH) {
            footerHint.setText(R.string.pull_to_refresh_footer_release_label);
            footerImage.clearAnimation();
            footerImage.startAnimation(rotateUp);
            footerState = STATUS_FOOTER_RELEASE_TO_REFRESH;
        } else if (Math.abs(newTopMargin) < (headerHeight + footerHeight)
                && footerState != STATUS_FOOTER_PULL_TO_REFRESH) {
            footerImage.clearAnimation();
            // The arrow turns back only when leaving the release state, not on the first move of a
            // pull.
            if (footerState == STATUS_FOOTER_RELEASE_TO_REFRESH) {
                footerImage.startAnimation(rotateDown);
            }
            footerHint.setText(R.string.pull_to_refresh_footer_pull_label);
            footerState = STATUS_FOOTER_PULL_TO_REFRESH;
        }

    }


    /**
     * 按阻尼系数调整头部的topMargin, 返回调整后的topMargin
     * 1 下拉时头部未越过隐藏位置则不变
     * 2 上拉时头部已在隐藏位置之外则不变
     */
    private int adjustTopMargin(int deltaY) {
        // Example: headerHeight 100, margin -100, PULL_DOWN and deltaY 20 give -100 + 6 = -94.
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        float margin = lp.topMargin + deltaY * DEFAULT_DAMP;
        // 如果是下拉刷新
        if (deltaY > 0 && pullDirection == PULL_UP && Math.abs(lp.topMargin) <= headerHeight) {
            // A down move during an up pull is ignored while the header is not below its hidden
            // position, so an up pull cannot bring the header into view.
            return lp.topMargin;
        }
        // 如果是上拉刷新
        if (deltaY < 0 && pullDirection == PULL_DOWN && Math.abs(lp.topMargin) >= headerHeight) {
            // An up move during a down pull is ignored once the header is back at or past its
            // hidden position, so a down pull cannot reveal the footer.
            return lp.topMargin;
        }
        // Rounded in the direction of the move, so every nonzero move changes the margin by at
        // least 1px. From -100, a -3px move gives -100.9, which becomes -101.
        lp.topMargin = deltaY < 0 ? (int) Math.floor(margin) : (int) Math.ceil(margin);
        // Setting the params again makes the layout apply the new margin.
        headerView.setLayoutParams(lp);
        invalidate();
        return lp.topMargin;
    }


    private void addHeaderView() {
        headerView = inflater.inflate(R.layout.xlistview_header, null);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_loading);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        headerImage.setBackgroundResource(R.anim.refresh_loading);
        // The cast requires refresh_loading to inflate as an AnimationDrawable.
        loadingAnimation = (AnimationDrawable) headerImage.getBackground();
        measureChild(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin equal to its own height places the header just above the visible area.
        lp.topMargin = -headerHeight;
        this.addView(headerView, lp);
    }

    private void addFooterView() {
        // Inflated against this layout without attaching, so the XML layout params survive for
        // measuring.
        footerView = inflater.inflate(R.layout.refresh_footer, this, false);
        footerImage = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
        footerHint = (TextView) footerView.findViewById(R.id.pull_to_load_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
        measureChild(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
        // No margin: the footer sits below the scrollable child and shows only when the header
        // margin drops below -headerHeight.
        this.addView(footerView, lp);
    }

    /**
     * Changing the header margin shifts every child below it, which is how both header and footer
     * are revealed.
     */
    private void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = topMargin;
        headerView.setLayoutParams(lp);
        invalidate();
    }

    private void findScrollableChild() {
        int childSize = this.getChildCount();
        // Header, at least one XML child and footer make three.
        if (childSize < 3) {
            throw new IllegalArgumentException("this layout must contain 3 child views,"
                    + "and AdapterView or ScrollView must in the second position!");
        }
        // The last child, the footer, is skipped; with several matches the last of each kind wins,
        // and a layout with both kinds keeps both.
        for (int i = 0; i < childSize - 1; i++) {
            View childView = getChildAt(i);
            if (childView instanceof AdapterView<?>) {
                adapterView = (AdapterView<?>) childView;
            }
            if (childView instanceof ScrollView) {
                // 找到ScrollView
                this.scrollView = (ScrollView) childView;
            }
        }
        if (adapterView == null && scrollView == null) {
            throw new IllegalArgumentException(
                    "must contain a AdapterView or ScrollView in this layout!");
        }

    }

    /**
     * 1 当前刷新头topMargin为0
     * 2 显示刷新图标
     * 3 设置视图为刷新时的提示
     * 4 回调方法
     */
    private void startHeaderRefresh() {
        // Set first so shouldIntercept refuses new drags during the refresh; margin 0 then pins
        // the header fully visible.
        headerState = STATUS_REFRESHING;
        setHeaderTopMargin(0);
        headerImage.setVisibility(View.VISIBLE);
        // Removes the angle kept by fillAfter before the loading animation starts.
        headerImage.clearAnimation();
        loadingAnimation.start();
        headerHint.setText(R.string.pull_to_refresh_refreshing_label);
        if (refreshListener != null) {
            // Called synchronously from the release handling in onTouchEvent.
            refreshListener.onRefresh(this);
        }
    }

    private void startFooterRefresh() {
        footerState = STATUS_FOOTER_REFRESHING;
        // Pins the margin at -(headerHeight + footerHeight) so the footer stays fully shown while
        // loading.
        setHeaderTopMargin(-(headerHeight + footerHeight));
        footerImage.setVisibility(View.GONE);
        footerImage.clearAnimation();
        footerImage.setImageDrawable(null);
        footerProgress.setVisibility(View.VISIBLE);
        footerHint.setText(R.string.pull_to_refresh_footer_refreshing_label);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private int getHeaderTopMargin() {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        return lp.topMargin;
    }

    /**
     * 刷新回调
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        // Invoked from startHeaderRefresh each time a release starts a refresh.
        this.refreshListener = listener;
    }

    /**
     * 刷新体 刷新结束
     */
    public void onHeaderRefreshComplete() {
        // Hides the header and returns the state to pull, which lets shouldIntercept accept pulls
        // again.
        setHeaderTopMargin(-headerHeight);
        headerImage.setVisibility(View.VISIBLE);
        loadingAnimation.stop();
        headerImage.clearAnimation();
        headerImage.startAnimation(rotateUp);
        headerHint.setText(R.string.pull_to_refresh_pull_label);
        headerState = STATUS_PULL_TO_REFRESH;
    }

    /**
     * 加载更多回调
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    /**
     * 加载条加载结束
     */
    public void onFooterRefreshComplete() {
        // Moving the margin back to -headerHeight hides the footer too; the arrow image cleared in
        // startFooterRefresh is set again below.
        setHeaderTopMargin(-headerHeight);
        footerImage.setVisibility(VISIBLE);
        footerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
        footerHint.setText(R.string.pull_to_refresh_footer_pull_label);
        footerProgress.setVisibility(View.GONE);
        footerState = STATUS_FOOTER_PULL_TO_REFRESH;
    }

    /**
     * footer上拉回调
     */
    public void setOnFooterPullListener(OnFooterPullListener footerListener) {
        this.footerPullListener = footerListener;
    }

    /**
     * 头部下拉回调
     */
    public void setOnHeaderPullListener(OnHeaderPullListener headerListener) {
        this.headerPullListener = headerListener;
    }

}
