/*
 * Gson-mapped currency entry with an id, name, exchange rate and optional rounding. The fields are
 * package-private and have getters only.
 */
package com.renbevia.models.currency;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyItemDto implements Serializable
{
	@SerializedName("id")
	int id;

	@SerializedName("name")
	String name;

	@SerializedName("rate")
	Double rate;

	@SerializedName("rounding")
	Integer rounding;

	/**
	 * Builds an entry that carries only a rounding value, leaving id at 0 and name and rate null.
	 */
	public CurrencyItemDto(int rounding)
	{
		this.rounding = rounding;
	}

	/**
	 * Lets Gson create instances through a no-argument constructor, so rounding stays null when
	 * the JSON omits it.
	 */
	public CurrencyItemDto()
	{
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public Double getRate()
	{
		return rate;
	}

	public Integer getRounding()
	{
		return rounding;
	}
}
