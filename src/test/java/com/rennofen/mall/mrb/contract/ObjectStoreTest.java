/*
 * Sends one upload through the OSS Android client with a security token the backend never issued.
 * It checks that the upload is refused with 403 and InvalidSecurityToken and that nothing is
 * stored under the key.
 */
package com.rennofen.mall.mrb.contract;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.rennofen.mall.mrb.server.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The object store that AliyunOssContract uploads to takes only uploads signed with a security
 * token that sts/credentials gave out.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectStoreTest {

    @Test
    public void anUploadWithAnUnknownSecurityTokenIsRefused() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Read after the backend has started; the client is pointed at this endpoint.
        String endpoint = System.getProperty("mrb.oss.endpoint");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(android.net.Uri.parse(endpoint).getAuthority());
        // No retries, so the single refusal comes straight back as the exception.
        conf.setMaxErrorRetry(0);
        OSSClient oss = new OSSClient(RuntimeEnvironment.getApplication(), endpoint,
                new OSSStsTokenCredentialProvider("STS.someone", "secret", "not-given-out"), conf);
        try {
            oss.putObject(new PutObjectRequest("mrb-bucket", "2026-01-01/1.jpg", new byte[]{1, 2, 3}));
            fail("the upload went through");
        } catch (ServiceException refused) {
            assertEquals(403, refused.getStatusCode());
            assertEquals("InvalidSecurityToken", refused.getErrorCode());
        }
        // The refused upload left no object under that key.
        assertNull(backend.objectStore.object("2026-01-01/1.jpg"));
    }
}
