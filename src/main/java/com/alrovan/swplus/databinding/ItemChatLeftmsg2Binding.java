/*
 * Declares the typed binding of the assistant reply row; a subclass implements setGptreply to
 * store the reply and rebind the row.
 */
package com.alrovan.swplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.alrovan.swplus.bean.Gptreply;

/**
 * Binding of the AI assistant's reply row, in the shape the data binding compiler generates: its
 * one variable is the reply.
 */
public abstract class ItemChatLeftmsg2Binding extends ViewDataBinding {
    @Bindable
    protected Gptreply mGptreply;

    protected ItemChatLeftmsg2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setGptreply(Gptreply gptreply);
}
