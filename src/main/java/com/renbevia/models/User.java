/*
 * Holds a user's identity, session, verification and balance data in mutable fields and builds
 * display strings from them. The main balance is stored as a finished string and joined with the
 * currency code as it is. The bonus, casino win and frozen amounts are nullable Doubles.
 * getUserBonusBalanceAndCurrency adds them and rounds the sum using the currency configuration
 * lookup.
 */
package com.renbevia.models;

import com.renbevia.models.currency.CurrencyItemDto;
import com.renbevia.utils.CurrencyConfigHelper;
import com.renbevia.utils.string.StringUtil;

public final class User
{
	private String userName;

	private long userId;

	private String userAuthToken;

	private String sessionId;

	private String userBalance;

	private String userCurrency;

	/**
	 * Nullable. While this, casinoBonusWin or frozenBalance is null, the bonus display string
	 * stays empty.
	 */
	private Double userBonusBalance;

	private Double casinoBonus;

	private Double casinoBonusWin;

	private Double frozenBalance;

	private boolean isVerified;

	private boolean isUserTimeOuted;

	public Double getCasinoBonus()
	{
		return casinoBonus;
	}

	public void setCasinoBonus(Double casinoBonus)
	{
		this.casinoBonus = casinoBonus;
	}

	public Double getCasinoBonusWin()
	{
		return casinoBonusWin;
	}

	public void setCasinoBonusWin(Double casinoBonusWin)
	{
		this.casinoBonusWin = casinoBonusWin;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public long getUserId()
	{
		return userId;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}

	public String getUserAuthToken()
	{
		return userAuthToken;
	}

	public void setUserAuthToken(String userAuthToken)
	{
		this.userAuthToken = userAuthToken;
	}

	public String getUserBalance()
	{
		return userBalance;
	}

	public void setUserBalance(String userBalance)
	{
		this.userBalance = userBalance;
	}

	public String getUserCurrency()
	{
		return userCurrency;
	}

	public void setUserCurrency(String userCurrency)
	{
		this.userCurrency = userCurrency;
	}

	public void setUserBonusBalance(Double userBonusBalance)
	{
		this.userBonusBalance = userBonusBalance;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public boolean isVerified()
	{
		return isVerified;
	}

	public void setVerified(boolean isVerified)
	{
		this.isVerified = isVerified;
	}

	public boolean isUserTimeOuted()
	{
		return isUserTimeOuted;
	}

	public void setUserTimeOuted(boolean userTimeOuted)
	{
		isUserTimeOuted = userTimeOuted;
	}

	/**
	 * Takes a primitive double, so frozenBalance is non-null after this call. Until it runs,
	 * getUserBonusBalanceAndCurrency returns an empty string.
	 */
	public void setFrozenBalance(double frozenBalance)
	{
		this.frozenBalance = frozenBalance;
	}

	public String getUserBalanceAndCurrency()
	{
		// For example, balance "12.50" and currency "USD" give "12.50 USD". If either part is
		// null, the result is an empty string rather than partial text.
		return userBalance != null && userCurrency != null ? userBalance.concat(" ").concat(userCurrency) : "";
	}

	public String getUserBonusBalanceAndCurrency()
	{
		if (userBonusBalance != null && casinoBonusWin != null && userCurrency != null && frozenBalance != null)
		{
			final CurrencyItemDto currencyItem = CurrencyConfigHelper.getCurrencyItem(userCurrency);

			// The amounts are added before rounding, so bonus 10.0, win 2.5 and frozen 1.0 give
			// 13.5. The sum is rounded with the currency's rounding, or 2 when that is null, and
			// then a space and the currency code are appended.
			return StringUtil.roundingNumber(currencyItem.getRounding() != null ? currencyItem.getRounding() : 2, userBonusBalance + casinoBonusWin + frozenBalance)
					.concat(" ").concat(userCurrency);
		}

		return "";
	}
}
