package com.alrovan.swplus.bean;

/**
 * An answer of the AI assistant, the variable of the reply row's data binding
 * (databinding.ItemChatLeftmsg2Binding).
 */
public class Gptreply {
}
