/*
 * Intermediate activity that Pay starts. It forwards the order to DangBeiPayActivity, waits for
 * its result, then broadcasts success or failure back to MyReceiver before finishing itself.
 */
package com.belviza.dbtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

public class MyActivity extends Activity {
    private String orderId;
    private String productId;
    private String productName;
    private String productPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        orderId = bundle.getString("orderId");
        productId = bundle.getString("productId");
        productName = bundle.getString("productName");
        productPrice = bundle.getString("productPrice");
        // productPrice must be an integer string or parseInt throws. It is divided by 100.0, so
        // "1990" becomes "19.9" and "100" becomes "1.0".
        String priceInYuan = "" + Integer.parseInt(productPrice) / 100.0;
        Intent intent = new Intent();
        intent.setClass(this, DangBeiPayActivity.class);
        intent.putExtra("PID", productId); //产品ID
        intent.putExtra("Pname", productName);  //产品名称
        intent.putExtra("Pprice", priceInYuan); //产品价格
        intent.putExtra("Pdesc", productName);  //产品描述
        intent.putExtra("Pchannel", "DBTV");//所属渠道
        intent.putExtra("order", orderId); //订单号
        intent.putExtra("extra", orderId);//自定义信息
        // Request code 7 is checked again in onActivityResult to recognise this payment's result.
        startActivityForResult(intent, 7);
    }

    private void sendMessage(String msg) {
        Log.i("MyActivity", msg);
        // The action is read from the static field at send time, so it matches whatever
        // RegistReceiver last registered. setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(MyReceiver.MYRECEIVER_ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra("data", msg);
        // The token lets MyReceiver drop broadcasts that were not sent from here.
        intent.putExtra("token", MyReceiver.SENDER_TOKEN);
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a non-OK result, such as a cancelled payment, finishes without
        // broadcasting, so ActionScript gets no event.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            int back = b.getInt("back"); //back 1 支付成功
            //支付结果处理
            if (back != 1) {
                Toast.makeText(getApplicationContext(), "支付失败!", Toast.LENGTH_SHORT).show();
                sendMessage("function_pay:failed");
                finish();
            } else if (back == 1) {
                Toast.makeText(getApplicationContext(), "支付成功!", Toast.LENGTH_SHORT).show();
                sendMessage("function_pay:success");
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
