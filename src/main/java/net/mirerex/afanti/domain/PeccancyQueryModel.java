/*
 * Wraps a header with msg and statusCode and a body with has_wz and a list of PeccancyQueryInfos,
 * each holding one PeccancyQueryInfo. The nested classes are non-static, so each needs an
 * enclosing instance.
 */
package net.mirerex.afanti.domain;

import java.util.List;

public class PeccancyQueryModel {
	public Header header ;
	public Body body ;

	public class Header {
		public String msg ;
		public String statusCode ;
	}

	public class Body {
		public String has_wz ;
		public List<PeccancyQueryInfos> info ;
	}

	public class PeccancyQueryInfos {
		PeccancyQueryInfo info ;
		public PeccancyQueryInfo getInfo() {
			return info;
		}

		public void setInfo(PeccancyQueryInfo info) {
			this.info = info;
		}
	}
}
