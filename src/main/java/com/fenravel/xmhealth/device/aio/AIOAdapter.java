/*
 * Fills each row of the readings list from one AIOBean, showing title, value and unit as text, and
 * a status icon chosen from the bean's status code.
 */
package com.fenravel.xmhealth.device.aio;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.aio.AIOBean;

public class AIOAdapter extends BaseQuickAdapter<AIOBean, com.chad.library.adapter.base.BaseViewHolder> {

  public AIOAdapter() {
    super(R.layout.item_aoi);
  }

  @Override
  public void convert(BaseViewHolder helper, AIOBean item) {
TextView name= (TextView) helper.getView(R.id.name);
TextView value= (TextView)helper.getView(R.id.value);
TextView unit=(TextView) helper.getView(R.id.unit);
ImageView status=(ImageView) helper.getView(R.id.status);
    name.setText(item.getTitle());
    value.setText(item.getValue());
    unit.setText(item.getUnit());
// Status 0 shows the normal icon, 1 the red up arrow and 2 the blue down arrow; e.g. a bean with
// status 1 gets ic_up_red.
if(item.getStatus()==0){
    status.setImageResource(R.drawable.ic_nomal);
}else if(1==item.getStatus()){
   status.setImageResource(R.drawable.ic_up_red);
  }else  if(2==item.getStatus()) {
    status.setImageResource(R.drawable.ic_down_blue);
}else {
  // Resource 0 clears the image, so unknown codes show no icon rather than a recycled row's old
  // one.
  status.setImageResource(0);
}
  }
}
