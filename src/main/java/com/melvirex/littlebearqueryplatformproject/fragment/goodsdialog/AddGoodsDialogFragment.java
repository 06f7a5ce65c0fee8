/*
 * Lets the user switch between a shopping panel and a collection panel, held as child fragments in
 * one FrameLayout and chosen by a radio group. onCreateView binds the views, recovers any panels
 * the child fragment manager already holds by tag, then runs initViews. initViews checks the
 * shopping button, shows panel 0, and only then attaches the listener. showFragment builds one
 * transaction that hides every panel it holds, then adds the chosen panel if no instance is held
 * or shows it again. Panels are therefore reused through hide and show rather than replaced.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.goodsdialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;

public class AddGoodsDialogFragment extends Fragment {
    private FragmentManager fragmentManager;
    private ShoppingDialogFragment shoppingFragment;
    private MyCollectionDialogFragment myCollectionFragment;
    /**
     * The tags are how onCreateView finds panels already attached to the child manager, so they
     * must match the tags used in showFragment's add calls.
     */
    private static final String TAG_SHOPPING = "add_goods_shopping";
    private static final String TAG_MY_COLLECTION = "add_goods_my_collection";
    @BindView(R.id.add_goods_select_layout)
    FrameLayout addGoodsSelectLayout;
    @BindView(R.id.add_goods_select_way_rg)
    RadioGroup addGoodsSelectWayRg;
    @BindView(R.id.add_goods_select_shopping_rb)
    RadioButton addGoodsSelectShoppingRb;
    @BindView(R.id.add_goods_select_my_collection_rb)
    RadioButton addGoodsSelectMyCollectionRb;

    @TargetApi(17)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_goods_dialog_fragment, container,false);
        ButterKnife.bind(this,view);
        fragmentManager = getChildFragmentManager();
        // On a first creation both lookups return null. When the child manager already holds the
        // panels, for example after state is restored, keeping these references makes showFragment
        // show them instead of adding a second instance under the same tag.
        shoppingFragment = (ShoppingDialogFragment) fragmentManager.findFragmentByTag(TAG_SHOPPING);
        myCollectionFragment = (MyCollectionDialogFragment) fragmentManager.findFragmentByTag(TAG_MY_COLLECTION);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // These calls reassign the same ids that ButterKnife.bind has already bound.
        addGoodsSelectLayout = (FrameLayout) view.findViewById(R.id.add_goods_select_layout);
        addGoodsSelectWayRg = (RadioGroup) view.findViewById(R.id.add_goods_select_way_rg);
        addGoodsSelectShoppingRb = (RadioButton) view.findViewById(R.id.add_goods_select_shopping_rb);
        addGoodsSelectMyCollectionRb = (RadioButton) view.findViewById(R.id.add_goods_select_my_collection_rb);
        // Checking before setWayListener runs means this programmatic check triggers no listener,
        // so showFragment(0) below runs only once.
        addGoodsSelectWayRg.check(addGoodsSelectShoppingRb.getId());
        showFragment(0);
        setWayListener();
    }

    private void setWayListener() {
        addGoodsSelectWayRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id that is not one of the two buttons is ignored, so the current panel stays
                // visible.
                if (addGoodsSelectShoppingRb.getId() == checkedId) {
                    showFragment(0);
                }else if (addGoodsSelectMyCollectionRb.getId() == checkedId) {
                    showFragment(1);
                }
            }
        });
    }
    /**
     * Index 0 is the shopping panel and 1 is the collection panel; any other value only hides
     * both. For example, the first switch to collection hides shopping and adds a new collection
     * panel, and switching back hides both and shows the existing shopping panel.
     */
    @SuppressLint("NewApi")
    private void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch(index) {
            case 0:
                if (shoppingFragment == null) {
                    shoppingFragment = new ShoppingDialogFragment();
                    fragmentTransaction.add(R.id.add_goods_select_layout, shoppingFragment, TAG_SHOPPING);
                } else {
                    fragmentTransaction.show(shoppingFragment);
                }
                break;
            case 1:
                if (myCollectionFragment == null) {
                    myCollectionFragment = new MyCollectionDialogFragment();
                    fragmentTransaction.add(R.id.add_goods_select_layout, myCollectionFragment, TAG_MY_COLLECTION);
                } else {
                    fragmentTransaction.show(myCollectionFragment);
                }
                break;
        }
        // Operations apply in the order they were queued, so the hides run first and the add or
        // show comes last.
        fragmentTransaction.commit();
    }
    /**
     * This also hides the panel about to be shown; the later show call in the same transaction
     * makes it visible again, which spares the caller from tracking which panel is current.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (shoppingFragment != null){
            transaction.hide(shoppingFragment);
        }
        if (myCollectionFragment != null) {
            transaction.hide(myCollectionFragment);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
