/*
 * Runs each client operation end to end against a FileSystemServiceStandIn and checks that replies
 * either echo what was sent or reflect what earlier calls in the same test left behind. start()
 * builds a newly started service and a DefaultEfsClient aimed at its endpoint before every test,
 * and stop() shuts that service down afterwards. The top-level helpers thrown, tag and pairs are
 * internal and are also used by ProtocolRulesTest. The private new* helpers create the file
 * systems, access points and mount targets that later calls refer to by id.
 */
package aws.sdk.kotlin.services.efs

import aws.sdk.kotlin.services.efs.model.*
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import standin.FileSystemServiceStandIn

/**
 * Runs block and asserts that it threw a T, returning the exception typed as T. If block returns
 * normally, exceptionOrNull is null and assertInstanceOf fails; an exception of another type is
 * caught too and fails the type check. Because thrown and runCatching are both inline, the block
 * may call suspending client methods inside runBlocking.
 */
internal inline fun <reified T : Throwable> thrown(block: () -> Unit): T =
    assertInstanceOf(T::class.java, runCatching(block).exceptionOrNull())

/**
 * Builds a Tag through the model's builder lambda, where this.key and this.value name the Tag
 * fields that the parameters shadow.
 */
internal fun tag(key: String, value: String) = Tag { this.key = key; this.value = value }

/**
 * Flattens tags to key-value pairs in list order so that a whole tag list can be compared with one
 * assertEquals; a null list gives an empty list, for example null becomes [] and [Tag(a,1)]
 * becomes [(a,1)].
 */
internal fun List<Tag>?.pairs() = orEmpty().map { it.key to it.value }

/** One test per client operation, each against a fresh service stand-in. */
class OperationsTest {
    private lateinit var service: FileSystemServiceStandIn
    private lateinit var client: DefaultEfsClient

    /**
     * JUnit calls this before every test, so each test works against a newly started service;
     * tests such as the deleteFileSystem one, which lists every file system, count on it holding
     * nothing from other tests.
     */
    @BeforeEach
    fun start() {
        service = FileSystemServiceStandIn(port = 0).start()
        client = DefaultEfsClient(service.endpoint)
    }

    @AfterEach
    fun stop() = service.stop()

    /**
     * Creates a file system with the given token and tags and returns its id; with no tags,
     * this.tags is set to an empty list rather than null.
     */
    private suspend fun newFileSystem(token: String = "token", vararg tags: Tag) =
        client.createFileSystem(CreateFileSystemRequest { creationToken = token; this.tags = tags.toList() }).fileSystemId

    /**
     * Returns the new access point's id; through !!, a reply without an id fails with a
     * NullPointerException.
     */
    private suspend fun newAccessPoint(fsId: String, vararg tags: Tag) =
        client.createAccessPoint(CreateAccessPointRequest { fileSystemId = fsId; this.tags = tags.toList() }).accessPointId!!

    /**
     * Every mount target made here uses subnet-1, which the describeMountTargets test checks for.
     */
    private suspend fun newMountTarget(fsId: String) =
        client.createMountTarget(CreateMountTargetRequest { fileSystemId = fsId; subnetId = "subnet-1" }).mountTargetId!!

    @Test
    fun `createFileSystem returns the token, tags, modes and throughput it was sent`(): Unit = runBlocking {
        val r = client.createFileSystem(CreateFileSystemRequest {
            creationToken = "create-token"
            encrypted = true
            performanceMode = PerformanceMode.MaxIo
            throughputMode = ThroughputMode.Provisioned
            provisionedThroughputInMibps = 128.0
            tags = listOf(tag("Name", "data"), tag("team", "storage"))
        })
        // Ids are generated by the service, so only the fs- prefix is checked.
        assertTrue(r.fileSystemId.startsWith("fs-"))
        assertEquals("create-token", r.creationToken)
        assertEquals(true, r.encrypted)
        assertEquals(PerformanceMode.MaxIo, r.performanceMode)
        assertEquals(ThroughputMode.Provisioned, r.throughputMode)
        assertEquals(128.0, r.provisionedThroughputInMibps)
        assertEquals(listOf("Name" to "data", "team" to "storage"), r.tags.pairs())
        // name is never sent; it is expected to equal the value of the tag keyed Name.
        assertEquals("data", r.name)
        // No lifecycle state was sent, and the reply is expected to report Available.
        assertEquals(LifeCycleState.Available, r.lifeCycleState)
    }

    @Test
    fun `createAccessPoint returns the posix user, root directory, token and tags it was sent`(): Unit = runBlocking {
        val fsId = newFileSystem()
        val r = client.createAccessPoint(CreateAccessPointRequest {
            fileSystemId = fsId
            clientToken = "ap-token"
            posixUser = PosixUser { uid = 1001; gid = 1002; secondaryGids = listOf(5L, 6L) }
            rootDirectory = RootDirectory {
                path = "/exports/app"
                creationInfo = CreationInfo { ownerUid = 1001; ownerGid = 1002; permissions = "750" }
            }
            tags = listOf(tag("Name", "app"))
        })
        assertTrue(r.accessPointId!!.startsWith("fsap-"))
        assertEquals(fsId, r.fileSystemId)
        assertEquals("ap-token", r.clientToken)
        // The expected values are Long literals because listOf equality compares boxed values, so
        // Int 1001 would not equal Long 1001.
        assertEquals(listOf(1001L, 1002L, listOf(5L, 6L)), r.posixUser!!.run { listOf(uid, gid, secondaryGids) })
        assertEquals("/exports/app", r.rootDirectory!!.path)
        assertEquals(listOf(1001L, 1002L, "750"), r.rootDirectory!!.creationInfo!!.run { listOf(ownerUid, ownerGid, permissions) })
        assertEquals("app", r.name)
        assertEquals(listOf("Name" to "app"), r.tags.pairs())
    }

    @Test
    fun `createMountTarget returns the file system, subnet and address it was sent`(): Unit = runBlocking {
        val fsId = newFileSystem()
        val r = client.createMountTarget(CreateMountTargetRequest {
            fileSystemId = fsId
            subnetId = "subnet-7"
            ipAddress = "10.0.0.7"
            securityGroups = listOf("sg-1")
        })
        assertTrue(r.mountTargetId!!.startsWith("fsmt-"))
        assertEquals(fsId, r.fileSystemId)
        assertEquals("subnet-7", r.subnetId)
        assertEquals("10.0.0.7", r.ipAddress)
        assertEquals(LifeCycleState.Available, r.lifeCycleState)
    }

    @Test
    fun `createReplicationConfiguration returns the source and the destinations it was sent`(): Unit = runBlocking {
        val source = newFileSystem("source")
        val target = newFileSystem("target")
        val r = client.createReplicationConfiguration(CreateReplicationConfigurationRequest {
            sourceFileSystemId = source
            destinations = listOf(DestinationToCreate { region = "local-2"; fileSystemId = target })
        })
        assertEquals(source, r.sourceFileSystemId)
        // Only the ARN's last path segment is checked, and it must be the source id.
        assertTrue(r.sourceFileSystemArn!!.endsWith("/$source"))
        val d = r.destinations!!.single()
        assertEquals(listOf(target, "local-2"), listOf(d.fileSystemId, d.region))
        // No status was sent, and a new destination is expected to be Enabled.
        assertEquals(ReplicationStatus.Enabled, d.status)
    }

    @Test
    fun `createTags adds new keys and replaces the values of existing ones`(): Unit = runBlocking {
        val fsId = newFileSystem("token", tag("a", "1"))
        // Key a already exists with value 1 and is sent again with 2, while key b is new; the
        // expected [(a,2),(b,3)] shows a replaced rather than duplicated, and b added.
        client.createTags(CreateTagsRequest { fileSystemId = fsId; tags = listOf(tag("a", "2"), tag("b", "3")) })
        // .single() also checks that the id filter returned exactly one file system.
        val fs = client.describeFileSystems(DescribeFileSystemsRequest { fileSystemId = fsId }).fileSystems!!.single()
        assertEquals(listOf("a" to "2", "b" to "3"), fs.tags.pairs())
    }

    @Test
    fun `deleteAccessPoint removes only that access point`(): Unit = runBlocking {
        val fsId = newFileSystem()
        val gone = newAccessPoint(fsId)
        val kept = newAccessPoint(fsId)
        // Two access points on one file system make the check meaningful, because deleting one
        // must leave the other listed.
        client.deleteAccessPoint(DeleteAccessPointRequest { accessPointId = gone })
        val left = client.describeAccessPoints(DescribeAccessPointsRequest { fileSystemId = fsId }).accessPoints!!
        assertEquals(listOf(kept), left.map { it.accessPointId })
    }

    @Test
    fun `deleteFileSystem removes only that file system`(): Unit = runBlocking {
        val gone = newFileSystem("one")
        val kept = newFileSystem("two")
        client.deleteFileSystem(DeleteFileSystemRequest { fileSystemId = gone })
        // An empty request lists every file system, so kept must be the only one left.
        val left = client.describeFileSystems(DescribeFileSystemsRequest {}).fileSystems!!
        assertEquals(listOf(kept), left.map { it.fileSystemId })
    }

    @Test
    fun `describeAccessPoints finds access points by file system and by id`(): Unit = runBlocking {
        val fsA = newFileSystem("a")
        val fsB = newFileSystem("b")
        val apA = newAccessPoint(fsA, tag("Name", "first"))
        val apB = newAccessPoint(fsB, tag("Name", "second"))
        // Each file system has exactly one access point, so .single() fails if the fileSystemId
        // filter lets fsA's access point through.
        val byFs = client.describeAccessPoints(DescribeAccessPointsRequest { fileSystemId = fsB }).accessPoints!!.single()
        assertEquals(listOf(apB, fsB, "second"), listOf(byFs.accessPointId, byFs.fileSystemId, byFs.name))
        assertEquals(listOf("Name" to "second"), byFs.tags.pairs())
        // The accessPointId filter is checked on the other access point, so both filters are
        // covered with distinct ids.
        val byId = client.describeAccessPoints(DescribeAccessPointsRequest { accessPointId = apA }).accessPoints!!.single()
        assertEquals(listOf(apA, fsA), listOf(byId.accessPointId, byId.fileSystemId))
    }

    @Test
    fun `describeFileSystemPolicy returns the policy text that was put`(): Unit = runBlocking {
        val fsId = newFileSystem()
        // The policy is compared as text, so its whitespace and key order must survive both the
        // put and the describe.
        val policy = """{"Statement":[{"Effect":"Allow","Action":"mount"}]}"""
        client.putFileSystemPolicy(PutFileSystemPolicyRequest { fileSystemId = fsId; this.policy = policy })
        val r = client.describeFileSystemPolicy(DescribeFileSystemPolicyRequest { fileSystemId = fsId })
        assertEquals(fsId, r.fileSystemId)
        assertEquals(policy, r.policy)
    }

    @Test
    fun `describeFileSystems finds a file system by creation token with what it was created with`(): Unit = runBlocking {
        newFileSystem("one")
        // This is taken in whole seconds after the first creation, so the second file system's
        // creationTime must fall within a minute of it; for example, 12345 ms gives 12, which
        // allows 12 to 72.
        val before = System.currentTimeMillis() / 1000
        val fsId = newFileSystem("two", tag("Name", "second"))
        // Two file systems exist, so .single() shows that the creationToken filter excludes the
        // one made with token one.
        val fs = client.describeFileSystems(DescribeFileSystemsRequest { creationToken = "two" }).fileSystems!!.single()
        assertEquals(listOf(fsId, "two", "second"), listOf(fs.fileSystemId, fs.creationToken, fs.name))
        assertEquals(listOf("Name" to "second"), fs.tags.pairs())
        // Protection was never requested, and replication overwrite protection is expected to be
        // Enabled from creation.
        assertEquals(ReplicationOverwriteProtection.Enabled, fs.fileSystemProtection?.replicationOverwriteProtection)
        assertTrue(fs.creationTime.epochSeconds in before..before + 60)
    }

    @Test
    fun `describeMountTargets finds mount targets by file system and by id`(): Unit = runBlocking {
        val fsA = newFileSystem("a")
        val fsB = newFileSystem("b")
        val mtA = newMountTarget(fsA)
        val mtB = newMountTarget(fsB)
        // As with access points, each file system has one mount target, so a filter that let the
        // other one through would break .single().
        val byFs = client.describeMountTargets(DescribeMountTargetsRequest { fileSystemId = fsB }).mountTargets!!.single()
        assertEquals(listOf(mtB, fsB, "subnet-1"), listOf(byFs.mountTargetId, byFs.fileSystemId, byFs.subnetId))
        val byId = client.describeMountTargets(DescribeMountTargetsRequest { mountTargetId = mtA }).mountTargets!!.single()
        assertEquals(listOf(mtA, fsA), listOf(byId.mountTargetId, byId.fileSystemId))
    }

    @Test
    fun `describeReplicationConfigurations returns the replication of a file system`(): Unit = runBlocking {
        val source = newFileSystem("source")
        client.createReplicationConfiguration(CreateReplicationConfigurationRequest {
            sourceFileSystemId = source
            // The destination sets only a region, and no destination file system id is given.
            destinations = listOf(DestinationToCreate { region = "local-3" })
        })
        val r = client.describeReplicationConfigurations(DescribeReplicationConfigurationsRequest { fileSystemId = source })
        val replication = r.replications!!.single()
        assertEquals(source, replication.sourceFileSystemId)
        assertEquals(listOf("local-3"), replication.destinations!!.map { it.region })
    }

    @Test
    fun `describeTags returns the tags of a file system`(): Unit = runBlocking {
        // Tags given at creation must be readable through describeTags in the same order.
        val fsId = newFileSystem("token", tag("Name", "data"), tag("env", "test"))
        val r = client.describeTags(DescribeTagsRequest { fileSystemId = fsId })
        assertEquals(listOf("Name" to "data", "env" to "test"), r.tags.pairs())
    }

    @Test
    fun `listTagsForResource returns the tags of an access point`(): Unit = runBlocking {
        // An access point id is passed as resourceId, so the tags are read from a resource that is
        // not a file system.
        val apId = newAccessPoint(newFileSystem(), tag("owner", "ops"), tag("tier", "gold"))
        val r = client.listTagsForResource(ListTagsForResourceRequest { resourceId = apId })
        assertEquals(listOf("owner" to "ops", "tier" to "gold"), r.tags.pairs())
    }

    @Test
    fun `modifyMountTargetSecurityGroups succeeds for a known mount target and fails for an unknown one`(): Unit = runBlocking {
        val mtId = newMountTarget(newFileSystem())
        // This call must return normally, because any exception fails the test here, before the
        // unknown-id case is reached.
        client.modifyMountTargetSecurityGroups(ModifyMountTargetSecurityGroupsRequest {
            mountTargetId = mtId
            securityGroups = listOf("sg-2", "sg-3")
        })
        val e = thrown<MountTargetNotFound> {
            client.modifyMountTargetSecurityGroups(ModifyMountTargetSecurityGroupsRequest {
                mountTargetId = "fsmt-missing"
                securityGroups = listOf("sg-2")
            })
        }
        // The message names the missing id in single quotes.
        assertEquals("MountTarget 'fsmt-missing' does not exist.", e.message)
    }

    @Test
    fun `putFileSystemPolicy returns the policy text it was sent`(): Unit = runBlocking {
        val fsId = newFileSystem()
        val policy = """{"Statement":[{"Effect":"Deny","Action":"write"}]}"""
        val r = client.putFileSystemPolicy(PutFileSystemPolicyRequest {
            fileSystemId = fsId
            this.policy = policy
            bypassPolicyLockoutSafetyCheck = true
        })
        assertEquals(fsId, r.fileSystemId)
        assertEquals(policy, r.policy)
    }

    @Test
    fun `putLifecycleConfiguration returns the lifecycle rules it was sent`(): Unit = runBlocking {
        // There is one rule per storage transition, and each LifecyclePolicy sets a single field.
        val rules = listOf(
            LifecyclePolicy { transitionToIa = TransitionToIaRules.After30Days },
            LifecyclePolicy { transitionToArchive = TransitionToArchiveRules.After90Days },
            LifecyclePolicy { transitionToPrimaryStorageClass = TransitionToPrimaryStorageClassRules.After1Access },
        )
        val r = client.putLifecycleConfiguration(PutLifecycleConfigurationRequest {
            fileSystemId = newFileSystem()
            lifecyclePolicies = rules
        })
        // The reply must hold the same policies in the same order.
        assertEquals(rules, r.lifecyclePolicies)
    }

    @Test
    fun `updateFileSystem returns the throughput mode and throughput it was sent`(): Unit = runBlocking {
        val fsId = newFileSystem("update-token")
        // Only the throughput settings are sent, and the reply is expected to keep the creation
        // token given when the file system was made.
        val r = client.updateFileSystem(UpdateFileSystemRequest {
            fileSystemId = fsId
            throughputMode = ThroughputMode.Provisioned
            provisionedThroughputInMibps = 256.0
        })
        assertEquals(listOf(fsId, "update-token"), listOf(r.fileSystemId, r.creationToken))
        assertEquals(ThroughputMode.Provisioned, r.throughputMode)
        assertEquals(256.0, r.provisionedThroughputInMibPs)
    }
}
