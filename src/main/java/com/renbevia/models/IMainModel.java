/*
 * Contract for models that expose a readable and writable status string.
 */
package com.renbevia.models;

public interface IMainModel
{
	String getStatus();

	void setStatus(String status);
}
