/*
 * Holds a received message: a title, a description and a nested MessageReceiveItemBean, each with
 * a public field and plain accessors.
 */
package com.zx.hwotc.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape and changing it
 * breaks reading earlier forms; writing also needs custom_content's type to be serializable.
 */
public class MessageReceiveBean implements Serializable{
	public MessageReceiveItemBean custom_content;
	public String description;
	public String title;
	public MessageReceiveItemBean getCustom_content() {
		return custom_content;
	}
	public String getDescription() {
		return description;
	}
	public String getTitle() {
		return title;
	}
	public void setCustom_content(MessageReceiveItemBean custom_content) {
		this.custom_content = custom_content;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
