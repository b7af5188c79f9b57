package com.galsaza.command;

import com.galsaza.http.HttpCallback;

final class NetworkCallback extends HttpCallback {
    
    final PairCallback listener;
    
    NetworkCallback(PairCallback l) {
        super();
        this.listener = l;
    }
    
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        String ret = null;
        String ssidName = null;
        
        // first field carries the status value, the second one the SSID
        if(result !=null && result.length()>0) {
            // Example: {"a":"1","b":"Net"} splits into {"a":"1" and "b":"Net"}. The text after the
            // last ':' of the first field gives status 1, the text after the first ':' of the
            // second gives SSID Net once quotes and '}' are removed.
            String[] strLst = result.split(",", 2);
            if (strLst.length > 0){
                String retInfo = strLst[0];         
                ret = retInfo.substring(retInfo.lastIndexOf(":")+1);
                ret = ret.replace("\"", "");
                
                // Any status other than "1" reports an empty SSID.
                if (!ret.equals("1")){
                    ssidName="";
                    
                }else{
                    // Status "1" needs a second comma-separated field.
                    ssidName = strLst[1];
                    ssidName = ssidName.replace("}", "");
                    if(ssidName.contains(":"))
                    {
                        ssidName=ssidName.substring(ssidName.indexOf(":")+1);
                        ssidName=ssidName.replace("\"", "");
                    }
                }
            }    
        }
        // Both values are null when result is null or empty.
        if(listener != null) {
            listener.onResult(ssidName,ret);
        }

    }
    
    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        if(listener != null) {
            listener.onFailure(error);
        }
    }
    
}
