/*
 * Wraps one contest work response whose body is a SendElectionResult.SendElection, alongside a
 * separate ok flag, code and result field of the same type; body and result are stored
 * independently and neither setter touches the other.
 */
package com.dalvotix.bufu.bean.http.results;

import java.util.List;
import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 获取单个的我的大赛作品
 * */
public class ElectionGetSingleMediaResult extends BaseResultBean
{

	private SendElectionResult.SendElection body;

	public SendElectionResult.SendElection getBody()
	{
		return body;
	}

	public void setBody(SendElectionResult.SendElection body)
	{
		this.body = body;
	}

	@Override
	public String toString()
	{
		// body may be null here.
		return "ElectionGetSingleMediaResult [body=" + body + "]";
	}

    /**
     * Exposed only through isOk, with no setter in this class.
     */
    private boolean ok;
    private int code;
    private SendElectionResult.SendElection result;

    public boolean isOk() {
        return ok;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SendElectionResult.SendElection getResult() {
        return result;
    }

    public void setResult(SendElectionResult.SendElection result) {
        this.result = result;
    }
}
