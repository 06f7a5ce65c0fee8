/*
 * Lets the user pick how many bedrooms, parlours, kitchens, bathrooms and balconies a home has,
 * using a minus image, a number text and a plus image for each room type. Starting counts come
 * from the constructor and live in public fields; onClick changes them within limits set for each
 * room type and copies them into the number texts. The caller's confirm listener can read these
 * fields to get the final choice. onCreate inflates and sizes the window; bindViews then finds the
 * views and shows the counts, and bindListeners wires the clicks after that. The confirm button
 * goes straight to the caller's listener, so closing the dialog is left to the caller.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvirex.littlebearqueryplatformproject.R;

public class SelectHouseTypeDialog extends Dialog implements View.OnClickListener{
    /**
     * These defaults are always overwritten by the constructor; afterwards only onClick changes
     * the counts.
     */
    public int bedroomCount = 1;
    public int parlourCount = 0;
    public int kitchenCount = 1;
    public int bathroomCount = 1;
    public int balconyCount = 0;
    Context context;
    public View contentView;
    /**
     * Attached only to the confirm button; all ten plus and minus images use this dialog as their
     * listener.
     */
    View.OnClickListener confirmListener;

    /**
     * These annotations name the same ids that bindViews looks up, and bindViews assigns the
     * fields by hand through findViewById.
     */
    @BindView(R.id.bedroom_cut_img)
    ImageView bedroomCutImg;
    @BindView(R.id.bedroom_number_tv)
    TextView bedroomNumberTv;
    @BindView(R.id.bedroom_add_img)
    ImageView bedroomAddImg;
    @BindView(R.id.parlour_cut_img)
    ImageView parlourCutImg;
    @BindView(R.id.parlour_number_tv)
    TextView parlourNumberTv;
    @BindView(R.id.parlour_add_img)
    ImageView parlourAddImg;
    @BindView(R.id.kitchen_cut_img)
    ImageView kitchenCutImg;
    @BindView(R.id.kitchen_number_tv)
    TextView kitchenNumberTv;
    @BindView(R.id.kitchen_add_img)
    ImageView kitchenAddImg;
    @BindView(R.id.bathroom_cut_img)
    ImageView bathroomCutImg;
    @BindView(R.id.bathroom_number_tv)
    TextView bathroomNumberTv;
    @BindView(R.id.bathroom_add_img)
    ImageView bathroomAddImg;
    @BindView(R.id.balcony_cut_img)
    ImageView balconyCutImg;
    @BindView(R.id.balcony_number_tv)
    TextView balconyNumberTv;
    @BindView(R.id.balcony_add_img)
    ImageView balconyAddImg;
    @BindView(R.id.houser_type_select_confirm_btn)
    Button houserTypeSelectConfirmBtn;

    /**
     * Starting counts are taken as given, not clamped: with bedroomNumber 7 a plus press does
     * nothing and a minus press lowers it to 6, since onClick checks limits only before each step.
     */
    public SelectHouseTypeDialog( Context context, View.OnClickListener clickListener,
                                  int bedroomNumber, int parlourNumber,
                                  int kitchenNumber, int bathroomNumber,
                                  int balconyNumber) {
        super(context);
        this.context = context;
        confirmListener = clickListener;
        bedroomCount = bedroomNumber;
        parlourCount = parlourNumber;
        kitchenCount = kitchenNumber;
        bathroomCount = bathroomNumber;
        balconyCount = balconyNumber;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The cast requires an Activity context; its inflater builds the dialog's root view.
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.select_house_type_dialog, null);
        setContentView(contentView);
        WindowManager manager = ((Activity)context).getWindowManager();
        // On a 1080-pixel-wide display this gives 1080 × 0.4861111 ≈ 525 pixels; the height wraps
        // the content.
        float dialog_widtn = manager.getDefaultDisplay().getWidth() * 0.4861111f;
        getWindow().setLayout((int)dialog_widtn,WindowManager.LayoutParams.WRAP_CONTENT);
        // bindViews must run first, because bindListeners uses the views it finds.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        // Looked up on the inflated root, which must contain every one of these ids; otherwise the
        // setText and setOnClickListener calls that follow throw on null.
        bedroomCutImg = (ImageView)contentView.findViewById(R.id.bedroom_cut_img);
        bedroomAddImg = (ImageView)contentView.findViewById(R.id.bedroom_add_img);
        bedroomNumberTv = (TextView)contentView.findViewById(R.id.bedroom_number_tv);
        parlourCutImg = (ImageView)contentView.findViewById(R.id.parlour_cut_img);
        parlourAddImg = (ImageView)contentView.findViewById(R.id.parlour_add_img);
        parlourNumberTv = (TextView)contentView.findViewById(R.id.parlour_number_tv);
        kitchenCutImg = (ImageView)contentView.findViewById(R.id.kitchen_cut_img);
        kitchenAddImg = (ImageView)contentView.findViewById(R.id.kitchen_add_img);
        kitchenNumberTv = (TextView)contentView.findViewById(R.id.kitchen_number_tv);
        bathroomCutImg = (ImageView)contentView.findViewById(R.id.bathroom_cut_img);
        bathroomAddImg = (ImageView)contentView.findViewById(R.id.bathroom_add_img);
        bathroomNumberTv = (TextView)contentView.findViewById(R.id.bathroom_number_tv);
        balconyCutImg = (ImageView)contentView.findViewById(R.id.balcony_cut_img);
        balconyAddImg = (ImageView)contentView.findViewById(R.id.balcony_add_img);
        balconyNumberTv = (TextView)contentView.findViewById(R.id.balcony_number_tv);
        houserTypeSelectConfirmBtn = (Button)contentView.findViewById(R.id.houser_type_select_confirm_btn);

        // Concatenating with "" turns the int into text; passing a bare int to setText would be
        // read as a resource id.
        bedroomNumberTv.setText(bedroomCount + "");
        parlourNumberTv.setText(parlourCount + "");
        kitchenNumberTv.setText(kitchenCount + "");
        bathroomNumberTv.setText(bathroomCount + "");
        balconyNumberTv.setText(balconyCount + "");


    }

    private void bindListeners() {
        bedroomCutImg.setOnClickListener(this);
        bedroomAddImg.setOnClickListener(this);
        parlourCutImg.setOnClickListener(this);
        parlourAddImg.setOnClickListener(this);
        kitchenCutImg.setOnClickListener(this);
        kitchenAddImg.setOnClickListener(this);
        bathroomCutImg.setOnClickListener(this);
        bathroomAddImg.setOnClickListener(this);
        balconyCutImg.setOnClickListener(this);
        balconyAddImg.setOnClickListener(this);
        // The dialog does not handle confirm itself; the caller decides what to read and when to
        // dismiss.
        houserTypeSelectConfirmBtn.setOnClickListener(confirmListener);
    }

    @Override
    public void onClick(View v) {
        // Each minus case lowers its count only above its floor, and each plus case raises it only
        // below its cap; the text changes only when the count does. Bedrooms range 1 to 5,
        // parlours 0 to 2, bathrooms 1 to 5 and balconies 0 to 5.
        switch(v.getId()){
            case R.id.bedroom_cut_img:
                if(bedroomCount > 1){
                    bedroomCount --;
                    bedroomNumberTv.setText(bedroomCount + "");
                }
                break;
            case R.id.bedroom_add_img:
                // Example: at 5 bedrooms a plus press is ignored; at 4 the count becomes 5 and the
                // text reads 5.
                if(bedroomCount < 5){
                    bedroomCount ++;
                    bedroomNumberTv.setText(bedroomCount + "");
                }
                break;
            case R.id.parlour_cut_img:
                if(parlourCount > 0){
                    parlourCount --;
                    parlourNumberTv.setText(parlourCount + "");
                }
                break;
            case R.id.parlour_add_img:
                if(parlourCount < 2){
                    parlourCount ++;
                    parlourNumberTv.setText(parlourCount + "");
                }
                break;
            case R.id.kitchen_cut_img:
                // The kitchen count never goes below 0.
                if(kitchenCount > 0){
                    kitchenCount --;
                    kitchenNumberTv.setText(kitchenCount + "");
                }
                break;
            case R.id.kitchen_add_img:
                kitchenCount ++;
                kitchenNumberTv.setText(kitchenCount + "");
                break;
            case R.id.bathroom_cut_img:
                if(bathroomCount > 1){
                    bathroomCount --;
                    bathroomNumberTv.setText(bathroomCount + "");
                }
                break;
            case R.id.bathroom_add_img:
                if(bathroomCount < 5){
                    bathroomCount ++;
                    bathroomNumberTv.setText(bathroomCount + "");
                }
                break;
            case R.id.balcony_cut_img:
                if(balconyCount > 0){
                    balconyCount --;
                    balconyNumberTv.setText(balconyCount + "");
                }
                break;
            case R.id.balcony_add_img:
                if(balconyCount < 5){
                    balconyCount ++;
                    balconyNumberTv.setText(balconyCount + "");
                }
                break;
            // Clicks from views not listed above are ignored.
            default:
                break;
        }
    }
}
