/*
 * Records the details of one HTTP request through chained with-methods, each of which stores a
 * value and returns this, and through getters that read the values back. The fields are not
 * declared here, so they come from the base class. The user-data methods do not store anything on
 * this record; they forward to the matching Instrumentation setters. reportDone and setStartTime
 * have empty bodies, so this record neither reports itself nor keeps a start time.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.Instrumentation;

import java.net.URL;
import java.util.Date;
import java.util.Map;

public final class HttpRequestRecord extends RequestTrackerBase
{
	@Override
	public final void reportDone() { }

	@Override
	public final String getError()
	{
		return error;
	}

	@Override
	public final Exception getException()
	{
		return exception;
	}

	@Override
	public final String getInstrumentationSource()
	{
		return instrumentationSource;
	}

	@Override
	public final Long getRequestContentLength()
	{
		return requestContentLength;
	}

	/**
	 * Returns the same map reference that was stored, so changes the caller makes to it show
	 * through here.
	 */
	@Override
	public final Map getRequestHeaderFields()
	{
		return requestHeaderFields;
	}

	@Override
	public final Long getResponseContentLength()
	{
		return responseContentLength;
	}

	@Override
	public final Map getResponseHeaderFields()
	{
		return responseHeaderFields;
	}

	@Override
	public final Throwable getThrowable()
	{
		return throwable;
	}

	@Override
	public final URL getURL()
	{
		return url;
	}

	@Override
	public final void setStartTime(long t) { }

	/**
	 * Each with-method overwrites the earlier value, so calling it twice keeps only the last one;
	 * null is stored as given.
	 */
	@Override
	public final HttpRequestTracker withError(String pError)
	{
		error = pError;
		return this;
	}

	@Override
	public final HttpRequestTracker withException(Exception pException)
	{
		exception = pException;
		return this;
	}

	@Override
	public final HttpRequestTracker withInstrumentationSource(String source)
	{
		instrumentationSource = source;
		return this;
	}

	@Override
	public final HttpRequestTracker withRequestContentLength(Long length)
	{
		requestContentLength = length;
		return this;
	}

	@Override
	public final HttpRequestTracker withRequestHeaderFields(Map headerFields)
	{
		requestHeaderFields = headerFields;
		return this;
	}

	@Override
	public final HttpRequestTracker withResponseContentLength(Long length)
	{
		responseContentLength = length;
		return this;
	}

	@Override
	public final HttpRequestTracker withResponseHeaderFields(Map headerFields)
	{
		responseHeaderFields = headerFields;
		return this;
	}

	@Override
	public final HttpRequestTracker withStatusLine(String statusLine)
	{
		this.statusLine = statusLine;
		return this;
	}

	@Override
	public final HttpRequestTracker withThrowable(Throwable pThrowable)
	{
		throwable = pThrowable;
		return this;
	}

	@Override
	public final HttpRequestTracker withURL(URL pURL)
	{
		url = pURL;
		return this;
	}

	/**
	 * The key and value go to Instrumentation and not to this record, so none of the getters here
	 * can return them.
	 */
	@Override
	public final HttpRequestTracker withUserData(String key, String value)
	{
		Instrumentation.setUserData(key, value);
		return this;
	}

	@Override
	public final HttpRequestTracker withUserDataBoolean(String key, Boolean value)
	{
		Instrumentation.setUserDataBoolean(key, value);
		return this;
	}

	@Override
	public final HttpRequestTracker withUserDataDate(String key, Date value)
	{
		Instrumentation.setUserDataDate(key, value);
		return this;
	}

	@Override
	public final HttpRequestTracker withUserDataDouble(String key, Double value)
	{
		Instrumentation.setUserDataDouble(key, value);
		return this;
	}

	@Override
	public final HttpRequestTracker withUserDataLong(String key, Long value)
	{
		Instrumentation.setUserDataLong(key, value);
		return this;
	}
}
