/*
 * Shows an editable list of ProviderCarryQuote price settings, one row per entry, and writes what
 * the user types straight back into those entries. getView inflates a fresh row and titles row 0
 * as weight-based and row 1 as volume-based pricing. It fills twelve input boxes from the entry,
 * showing "0" for absent values, and then attaches one watcher to each box. Each watcher parses
 * its box's text into the matching field of the entry at that row's position, so reading
 * carryQuotes after editing gives the edited quotes. The nested ViewHolder declares the row's
 * views for the generated Butter Knife binding.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCarryQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务者搬运编辑报价界面使用的适配器
 */
public class WorkerCarryQuoteAdapter extends BaseAdapter{
    /**
     * Used only to get a LayoutInflater for each new row.
     */
    private Context context;

    /**
     * After construction this is the caller's own list, not a copy, so the watchers' setter calls
     * change the objects the caller passed in. The initial empty ArrayList is replaced at once.
     */
    public List<ProviderCarryQuote> carryQuotes = new ArrayList<>();

    /**
     * A null projectList is stored as is, and then getCount throws a NullPointerException when the
     * list view asks for its size.
     */
    public WorkerCarryQuoteAdapter(Context context,List<ProviderCarryQuote>projectList){
        this.context=context;
        carryQuotes = projectList;
    }

    @Override
    public int getCount() {
        return carryQuotes.size();
    }

    @Override
    public Object getItem(int position) {
        return carryQuotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an entry's id changes if entries before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // item is used only to fill the boxes; the watchers look the entry up again through
        // carryQuotes.get(position) each time the text changes.
        final ProviderCarryQuote item=carryQuotes.get(position);
        // 每次都新建视图，不复用 convertView
        View view = LayoutInflater.from(context).inflate(R.layout.worker_carry_quote_list_item_layout, null);
        TextView workerCarryQuoteListitemTitleDescTv = (TextView) view.findViewById(R.id.worker_carry_quote_listitem_title_desc_tv);
        TextView workerCarryQuoteListitemTitlePriceUnitDescTv = (TextView) view.findViewById(R.id.worker_carry_quote_listitem_title_price_unit_desc_tv);
        EditText carryQuoteListitemStartDistanceEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_startDistance_edt);
        EditText carryQuoteListitemStartPriceEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_startPrice_edt);
        EditText carryQuoteListitemStageDistanceEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_stageDistance_edt);
        EditText carryQuoteListitemStagePriceEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_stagePrice_edt);
        EditText carryQuoteListitemElevatorCountEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_elevatorCount_edt);
        EditText carryQuoteListitemElevatorPriceEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_elevatorPrice_edt);
        EditText carryQuoteListitemStairsCountEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_stairsCount_edt);
        EditText carryQuoteListitemStairsPriceEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_stairsPrice_edt);
        EditText carryQuoteListitemElevatorIncrCountEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_elevatorIncrCount_edt);
        EditText carryQuoteListitemElevatorIncrPriceEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_elevatorIncrPrice_edt);
        EditText carryQuoteListitemStairsIncrCountEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_stairsIncrCount_edt);
        EditText carryQuoteListitemStairsIncrPriceEdt = (EditText) view.findViewById(R.id.carry_quote_listitem_stairsIncrPrice_edt);

        // Only the first two rows get titles here. A row at position 2 or later keeps whatever
        // text the layout gives these two TextViews.
        if(position==0){
            workerCarryQuoteListitemTitleDescTv.setText("按搬运重量计算");
            workerCarryQuoteListitemTitlePriceUnitDescTv.setText("计价单位是50KG，即一袋水泥的重量");
        }else if(position==1){
            workerCarryQuoteListitemTitleDescTv.setText("按搬运体积计算");
            workerCarryQuoteListitemTitlePriceUnitDescTv.setText("计价单位是1m³");
        }

        // Each box shows the value's toString, or "0" when the getter returns null or its text is
        // empty. For example, a start distance of 3.5 shows "3.5" and a missing one shows "0". The
        // boxes are filled before any watcher is attached, so this initial text is not parsed
        // back, and a null field stays null until the user edits its box.
        carryQuoteListitemStartDistanceEdt.setText(item.getStartDistance()==null || item.getStartDistance().toString().equals("")?"0":item.getStartDistance().toString());
        carryQuoteListitemStartPriceEdt.setText(item.getStartPrice()==null || item.getStartPrice().toString().equals("")?"0":item.getStartPrice().toString());
        carryQuoteListitemStageDistanceEdt.setText(item.getStageDistance()==null || item.getStageDistance().toString().equals("")?"0":item.getStageDistance().toString());
        carryQuoteListitemStagePriceEdt.setText(item.getStagePrice()==null || item.getStagePrice().toString().equals("")?"0":item.getStagePrice().toString());
        carryQuoteListitemElevatorCountEdt.setText(item.getElevatorCount()==null || item.getElevatorCount().toString().equals("")?"0":item.getElevatorCount().toString());
        carryQuoteListitemElevatorPriceEdt.setText(item.getElevatorPrice()==null || item.getElevatorPrice().toString().equals("")?"0":item.getElevatorPrice().toString());
        carryQuoteListitemStairsCountEdt.setText(item.getStairsCount()==null || item.getStairsCount().toString().equals("")?"0":item.getStairsCount().toString());
        carryQuoteListitemStairsPriceEdt.setText(item.getStairsPrice()==null || item.getStairsPrice().toString().equals("")?"0":item.getStairsPrice().toString());
        carryQuoteListitemElevatorIncrCountEdt.setText(item.getElevatorIncrCount()==null || item.getElevatorIncrCount().toString().equals("")?"0":item.getElevatorIncrCount().toString());
        carryQuoteListitemElevatorIncrPriceEdt.setText(item.getElevatorIncrPrice()==null || item.getElevatorIncrPrice().toString().equals("")?"0":item.getElevatorIncrPrice().toString());
        carryQuoteListitemStairsIncrCountEdt.setText(item.getStairsIncrCount()==null || item.getStairsIncrCount().toString().equals("")?"0":item.getStairsIncrCount().toString());
        carryQuoteListitemStairsIncrPriceEdt.setText(item.getStairsIncrPrice()==null || item.getStairsIncrPrice().toString().equals("")?"0":item.getStairsIncrPrice().toString());

        // 把输入框中编辑的值写回当前位置的报价
        class MyTextWatcher implements TextWatcher {

            /**
             * Its resource id decides, in afterTextChanged, which field of the entry receives the
             * parsed value.
             */
            private EditText editText;
            public MyTextWatcher(EditText editText){
                this.editText = editText;
            }

            /**
             * Only the finished text matters, so this callback and beforeTextChanged do nothing.
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            /**
             * Called after each edit with the box's whole current text, so the entry follows the
             * box keystroke by keystroke.
             */
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // An empty box is skipped, so clearing a box leaves the entry's last value in
                // place instead of setting it to zero or null.
                if(!"".equals(str)){
                    try {
                    // Distances and prices are parsed with Float.valueOf, and the four count
                    // fields with Integer.valueOf. Typing "2.5" into an elevator count box throws
                    // NumberFormatException and is ignored below, while "2.5" in a price box
                    // stores 2.5f.
                    switch (editText.getId()){
                        case R.id.carry_quote_listitem_startDistance_edt:
                            // Partial input such as "3." still parses, as 3.0, while a lone "." or
                            // "-" fails to parse and leaves the previous value.
                            carryQuotes.get(position).setStartDistance(Float.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_startPrice_edt:
                            carryQuotes.get(position).setStartPrice(Float.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_stageDistance_edt:
                            carryQuotes.get(position).setStageDistance(Float.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_stagePrice_edt:
                            carryQuotes.get(position).setStagePrice(Float.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_elevatorCount_edt:
                            carryQuotes.get(position).setElevatorCount(Integer.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_elevatorPrice_edt:
                            carryQuotes.get(position).setElevatorPrice(Float.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_stairsCount_edt:
                            carryQuotes.get(position).setStairsCount(Integer.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_stairsPrice_edt:
                            carryQuotes.get(position).setStairsPrice(Float.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_elevatorIncrCount_edt:
                            carryQuotes.get(position).setElevatorIncrCount(Integer.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_elevatorIncrPrice_edt:
                            carryQuotes.get(position).setElevatorIncrPrice(Float.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_stairsIncrCount_edt:
                            carryQuotes.get(position).setStairsIncrCount(Integer.valueOf(str));
                            break;
                        case R.id.carry_quote_listitem_stairsIncrPrice_edt:
                            carryQuotes.get(position).setStairsIncrPrice(Float.valueOf(str));
                            break;
                        // A box whose id is not listed above writes nothing.
                        default:
                            break;
                    }
                    } catch (NumberFormatException e) {
                        // Text that is not a number of the field's type leaves the previous value.
                    }
                }
            }
        }

        // Watchers are added only after the setText calls above. Since every call inflates a new
        // row, no box carries a watcher from an earlier position, and each watcher writes only
        // into its own box's field of this row's entry.
        carryQuoteListitemStartDistanceEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemStartDistanceEdt));
        carryQuoteListitemStartPriceEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemStartPriceEdt));
        carryQuoteListitemStageDistanceEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemStageDistanceEdt));
        carryQuoteListitemStagePriceEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemStagePriceEdt));
        carryQuoteListitemElevatorCountEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemElevatorCountEdt));
        carryQuoteListitemElevatorPriceEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemElevatorPriceEdt));
        carryQuoteListitemStairsCountEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemStairsCountEdt));
        carryQuoteListitemStairsPriceEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemStairsPriceEdt));
        carryQuoteListitemElevatorIncrCountEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemElevatorIncrCountEdt));
        carryQuoteListitemElevatorIncrPriceEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemElevatorIncrPriceEdt));
        carryQuoteListitemStairsIncrCountEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemStairsIncrCountEdt));
        carryQuoteListitemStairsIncrPriceEdt.addTextChangedListener(new MyTextWatcher(carryQuoteListitemStairsIncrPriceEdt));

        return view;
    }

    /**
     * Declares the row's fourteen views with their ids for Butter Knife; the matching generated
     * binding class sets and clears these fields.
     */
    static class ViewHolder {
        @BindView(R.id.worker_carry_quote_listitem_title_desc_tv)
        TextView workerCarryQuoteListitemTitleDescTv;
        @BindView(R.id.worker_carry_quote_listitem_title_price_unit_desc_tv)
        TextView workerCarryQuoteListitemTitlePriceUnitDescTv;
        @BindView(R.id.carry_quote_listitem_startDistance_edt)
        EditText carryQuoteListitemStartDistanceEdt;
        @BindView(R.id.carry_quote_listitem_startPrice_edt)
        EditText carryQuoteListitemStartPriceEdt;
        @BindView(R.id.carry_quote_listitem_stageDistance_edt)
        EditText carryQuoteListitemStageDistanceEdt;
        @BindView(R.id.carry_quote_listitem_stagePrice_edt)
        EditText carryQuoteListitemStagePriceEdt;
        @BindView(R.id.carry_quote_listitem_elevatorCount_edt)
        EditText carryQuoteListitemElevatorCountEdt;
        @BindView(R.id.carry_quote_listitem_elevatorPrice_edt)
        EditText carryQuoteListitemElevatorPriceEdt;
        @BindView(R.id.carry_quote_listitem_stairsCount_edt)
        EditText carryQuoteListitemStairsCountEdt;
        @BindView(R.id.carry_quote_listitem_stairsPrice_edt)
        EditText carryQuoteListitemStairsPriceEdt;
        @BindView(R.id.carry_quote_listitem_elevatorIncrCount_edt)
        EditText carryQuoteListitemElevatorIncrCountEdt;
        @BindView(R.id.carry_quote_listitem_elevatorIncrPrice_edt)
        EditText carryQuoteListitemElevatorIncrPriceEdt;
        @BindView(R.id.carry_quote_listitem_stairsIncrCount_edt)
        EditText carryQuoteListitemStairsIncrCountEdt;
        @BindView(R.id.carry_quote_listitem_stairsIncrPrice_edt)
        EditText carryQuoteListitemStairsIncrPriceEdt;
    }
}
