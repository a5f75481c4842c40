/*
 * Gson model of three int mode flags, real, fun and view, nested in GameItem. A missing key leaves
 * its flag at 0, and nothing here limits the values to any range.
 */
package com.renbevia.models.games;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Types implements Serializable
{
	/**
	 * The JSON keys are camelCase, unlike the snake_case keys in GameItem, so they must match
	 * exactly as written.
	 */
	@Expose
	@SerializedName("realMode")
	private int realMode;

	@Expose
	@SerializedName("funMode")
	private int funMode;

	@Expose
	@SerializedName("viewMode")
	private int viewMode;

	public int getRealMode()
	{
		return realMode;
	}

	public void setRealMode(int realMode)
	{
		this.realMode = realMode;
	}

	public int getFunMode()
	{
		return funMode;
	}

	public void setFunMode(int funMode)
	{
		this.funMode = funMode;
	}

	public int getViewMode()
	{
		return viewMode;
	}

	public void setViewMode(int viewMode)
	{
		this.viewMode = viewMode;
	}
}
