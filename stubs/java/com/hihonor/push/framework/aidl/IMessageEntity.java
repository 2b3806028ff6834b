// Stand-in for the Honor push SDK's IMessageEntity: a message exchanged with the Honor push
// service (Honor phones' system push, which this machine does not have).
package com.hihonor.push.framework.aidl;

public interface IMessageEntity {
}
