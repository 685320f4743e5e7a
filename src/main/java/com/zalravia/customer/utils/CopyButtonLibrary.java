package com.zalravia.customer.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Copies the given text to the clipboard and shows a short toast.
 */
public class CopyButtonLibrary {
    private Context context;
    private String text;
    private ClipboardManager myClipboard; //文本管理器
    private ClipData myClip; //剪贴板数据对象
    /**
     * Nothing is copied until init() is called.
     */
    public CopyButtonLibrary(Context context,String text){
        this.context = context;
        this.text = text;
    }
    //复制文本并提示
    public void init(){
        //获取文本系统服务
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //设置文本到剪贴板数据对象中
        myClip = ClipData.newPlainText("text", text);
        //设置剪贴板完整数据
        myClipboard.setPrimaryClip(myClip);
        // The toast shows the copied text itself. A null text reads as "null 已复制".
        Toast.makeText(context, text + " 已复制", Toast.LENGTH_SHORT).show();
    }
}
