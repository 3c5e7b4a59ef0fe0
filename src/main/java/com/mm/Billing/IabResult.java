package com.mm.Billing;

/**
 * Outcome of a billing operation: a billing response code, or one of IabHelper's own.
 */
public class IabResult {
	int mResponse;

	public IabResult(int response, String message) {
		mResponse = response;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
