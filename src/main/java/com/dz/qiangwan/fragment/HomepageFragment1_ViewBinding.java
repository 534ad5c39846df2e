/*
 * Connects a HomepageFragment1's view fields and click handlers to views found under a source
 * view, and later detaches them. The constructor looks up each required view by id, assigns seven
 * fields on the target, and puts a DebouncingOnClickListener on sixteen views that forwards the
 * click to a handler method on the target. Each clicked view is kept in its own field so that
 * unbind can remove its listener. Call unbind once after construction, since it clears target and
 * a second call throws IllegalStateException. Several views share one handler, such as the two
 * sign views and the five cv_ image views.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dz.qiangwan.R;
import com.dz.qiangwan.view.MyListView;
import com.dz.qiangwan.view.SwipeLayout;

public class HomepageFragment1_ViewBinding<T extends HomepageFragment1> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and it is the only sign that the bindings
   * were cleared.
   */
  protected T target;

  /**
   * Each view… field holds a view that got a click listener, so that unbind can reach it again.
   * The names are used as they stand.
   */
  private View view2131296486;

  private View view2131296494;

  private View view2131296459;

  private View view2131296760;

  private View view2131296402;

  private View view2131296328;

  private View view2131296602;

  private View view2131296597;

  private View view2131296599;

  private View view2131296761;

  private View view2131296600;

  private View view2131296366;

  private View view2131296368;

  private View view2131296369;

  private View view2131296370;

  private View view2131296371;

  /**
   * Runs on the main thread, because it touches views. Lookups run top to bottom, so if one id is
   * missing it throws and the views after it stay unbound.
   */
  @UiThread
  public HomepageFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // string names the field in that error message.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swiprefresh_homepage, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_homepage, "field 'mBanner'", ConvenientBanner.class);
    target.lvGift = Utils.findRequiredViewAsType(source, R.id.lv_gift, "field 'lvGift'", MyListView.class);
    target.rv_newgame_vertical = Utils.findRequiredViewAsType(source, R.id.rv_newgame_vertical, "field 'rv_newgame_vertical'", RecyclerView.class);
    // The field rv_hotgame_vertical is filled from the id rv_dowgame_vertical.
    target.rv_hotgame_vertical = Utils.findRequiredViewAsType(source, R.id.rv_dowgame_vertical, "field 'rv_hotgame_vertical'", RecyclerView.class);
    target.lvH5Game = Utils.findRequiredViewAsType(source, R.id.lv_h5game, "field 'lvH5Game'", MyListView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitleBar'", RelativeLayout.class);
    // findRequiredView returns a plain View because only a click listener is attached. The quoted
    // method name appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_kuaichong, "method 'onKuaichongClick'");
    view2131296486 = view;
    // The debouncing listener drops a click that comes right after another one, until the main
    // thread resets its shared flag. A quick double tap therefore calls onKuaichongClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKuaichongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinwen, "method 'onXinwenClick'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXinwenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more1, "method 'onMenuClick'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showAll_gift, "method 'onShowAllGiftClick'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllGiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_game_or_gift, "method 'onSearchClick'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // The bt_sign view and the rl_sign view both call onSignClick.
    view = Utils.findRequiredView(source, R.id.bt_sign, "method 'onSignClick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'onSignClick'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choujiang, "method 'onChoujiangClick'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoujiangClick();
      }
    });
    // The rl_h5game view and the tv_showAll_h5game view both call onH5GameClick.
    view = Utils.findRequiredView(source, R.id.rl_h5game, "method 'onH5GameClick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onH5GameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showAll_h5game, "method 'onH5GameClick'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onH5GameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "method 'onKefuClick'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKefuClick();
      }
    });
    // castParam casts the clicked view to ImageView before passing it on. This lets
    // onImageViewClick tell the five cv_ views apart. A view of another type fails with an
    // exception at click time.
    view = Utils.findRequiredView(source, R.id.cv_huodong, "method 'onImageViewClick'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClick(Utils.<ImageView>castParam(p0, "doClick", 0, "onImageViewClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_kaifubiao, "method 'onImageViewClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClick(Utils.<ImageView>castParam(p0, "doClick", 0, "onImageViewClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_paihangbang, "method 'onImageViewClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClick(Utils.<ImageView>castParam(p0, "doClick", 0, "onImageViewClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_qianglibao, "method 'onImageViewClick'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClick(Utils.<ImageView>castParam(p0, "doClick", 0, "onImageViewClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_wanyouxi, "method 'onImageViewClick'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClick(Utils.<ImageView>castParam(p0, "doClick", 0, "onImageViewClick", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the view fields so the fragment holds no views after its layout is gone.
    target.mSwipeLayout = null;
    target.mBanner = null;
    target.lvGift = null;
    target.rv_newgame_vertical = null;
    target.rv_hotgame_vertical = null;
    target.lvH5Game = null;
    target.rlTitleBar = null;

    // Each anonymous listener holds a reference to target, so removing it drops that link. The
    // view field is then nulled.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
