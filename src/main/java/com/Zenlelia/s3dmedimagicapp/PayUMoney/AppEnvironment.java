/*
 * Defines two payment environments, sandbox and production, that each override the same six
 * abstract accessors for merchant key, merchant ID, salt, success URL, failure URL and debug flag.
 * The success and failure URLs are built on each call by appending a script name to
 * ApiClient.url(), so they follow whatever base URL ApiClient returns at that moment. Only SANDBOX
 * reports debug as true.
 */
package com.Zenlelia.s3dmedimagicapp.PayUMoney;

import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

public enum AppEnvironment {

	SANDBOX {

		public String merchant_Key() {

			return "YOUR_SANDBOX_MERCHANT_KEY";
		}

		public String merchant_ID() {
			return "YOUR_SANDBOX_MERCHANT_ID";

		}

		public String salt() {
			return "YOUR_SANDBOX_SALT";
		}

		public String surl() {
			return ApiClient.url()+"payment_ind_success.php";
		}

		public String furl() {
			return ApiClient.url()+"payment_ind_failure.php";
		}

		public boolean debug() {

			return true;
		}

	},

	PRODUCTION {
		
		public String merchant_Key() {

             return "YOUR_PRODUCTION_MERCHANT_KEY";

		}

		public String merchant_ID() {

			return "YOUR_PRODUCTION_MERCHANT_ID";
		}

		public String salt() {
			return "YOUR_PRODUCTION_SALT";
		}

		public String surl() {
			return ApiClient.url()+"payment_dev_ind_success.php";
		}

		public String furl() {
			return ApiClient.url()+"/payment_dev_ind_failure.php";
		}

		public boolean debug() {
			return false;
		}
		


	};

	/**
	 * The accessors are abstract, so an added constant that lacks any one of the six overrides
	 * does not compile.
	 */
	abstract public String merchant_ID();

	abstract public String merchant_Key();

	abstract public String salt();

	abstract public String surl();

	abstract public String furl();

	abstract public boolean debug();

}
