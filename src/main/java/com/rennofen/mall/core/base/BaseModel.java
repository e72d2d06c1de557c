package com.rennofen.mall.core.base;

/**
 * 接口返回的统一外壳：code、msg 与 data。
 * code 以字符串比较，"0" 表示成功（见 ApiObserver），"401" 表示登录失效。
 */
public class BaseModel<T> {

	/**
	 * 返回码
	 */
	private String code;

	/**
	 * 返回信息
	 */
	private String msg;

	/**
	 * 返回数据
	 */
	private T data;

	public BaseModel() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
